package app.model;

/**
 * One road signal: its image (a zip entry name under the app folder), description and number.
 */
public class SignalItem {

    public String fileName;
    public String description;
    public String number;
}
