package com.ixtavia.kuzhaambucurriestamil.activity;

/**
 * One banner of the home pager, as the backend sends it.
 */
public class AddBanner {
    private String sno;
    private String Image_Banner;
    private String Link;

    public AddBanner(String sno, String Image_Banner, String Link) {
        this.sno = sno;
        this.Image_Banner = Image_Banner;
        this.Link = Link;
    }

    public String getImage_Banner() {
        return Image_Banner;
    }

    public String getLink() {
        return Link;
    }
}
