/*
 * Holds the fixed HTTP address of the banner script as a constant.
 */
package com.ixtavia.kuzhaambucurriestamil;

public class ServerConfig
{
    public static final String Banner_url = "http://www.banner-host.example/veg_nonveg/add_banner/get_banner.php";
}
