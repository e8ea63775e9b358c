/*
 * Carries a device's push token and device details to the token endpoint and holds the reply. Gson
 * reads and writes the private fields directly, so setters cover only what the app sends, and a
 * getter covers only the reply's status.
 */
package com.ixtavia.kuzhaambucurriestamil.retrofit;

/**
 * Token registration sent to the backend and its reply. Field names are the JSON keys.
 */
public class FCMList {
    private String FCM_Token;
    private String Device_API;
    private String Device_OS;
    private String Device_Name;
    private String TimeZone;
    private String Memory_RAM;
    private String Device_ID;
    private String App_Type;
    private String App_Name;
    private String Date_Registered;
    /**
     * Null when sent, so default Gson leaves it out of the request. Gson sets it from the reply,
     * and getStatus returns null if the reply has no status.
     */
    private String status;

    public void setFCM_Token(String FCM_Token) {
        this.FCM_Token = FCM_Token;
    }

    public void setDevice_API(String device_API) {
        Device_API = device_API;
    }

    public void setDevice_OS(String device_OS) {
        Device_OS = device_OS;
    }

    public void setDevice_Name(String device_Name) {
        Device_Name = device_Name;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public void setMemory_RAM(String memory_RAM) {
        Memory_RAM = memory_RAM;
    }

    public void setDevice_ID(String device_ID) {
        Device_ID = device_ID;
    }

    public void setApp_Type(String app_Type) {
        App_Type = app_Type;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public void setDate_Registered(String date_Registered) {
        Date_Registered = date_Registered;
    }

    public String getStatus() {
        return status;
    }
}
