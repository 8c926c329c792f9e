package utils;

import android.content.Context;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Orders zip entry names by the number in the file name, so "2.png" comes before "10.png".
 */
public class FileNameComparator implements Comparator<String> {

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    // the context is not needed to order names
    public FileNameComparator(Context context) {
    }

    @Override
    public int compare(String first, String second) {
        return Long.compare(number(first), number(second));
    }

    // first run of digits in the last path segment, 0 when there is none
    private static long number(String name) {
        Matcher matcher = NUMBER.matcher(name.substring(name.lastIndexOf('/') + 1));
        return matcher.find() ? Long.parseLong(matcher.group()) : 0;
    }
}
