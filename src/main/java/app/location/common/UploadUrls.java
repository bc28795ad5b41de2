/*
 * Static and non-final, so these values can be changed at run time. The secondary value differs
 * from the primary one only by its store query parameter.
 */
package app.location.common;

/** Settings (tests point them at the stand-in server): where cached (primary) and backup (secondary) location records and GNSS navigation data (nav) are uploaded. */
public class UploadUrls {
    public static String primaryUrl = "https://loc.company.example/loc/upload";
    public static String navUrl = "https://ofloc.map.example/locnu";
    public static String secondaryUrl = "https://loc.company.example/loc/upload?store=backup";
}
