package app.location.service.config;

/** Settings: where the location query goes. */
public class ServerConfig {
    /** The location server; a setting (tests point it at the stand-in server). */
    public static String locationUrl = "https://loc.company.example/loc/query";
}
