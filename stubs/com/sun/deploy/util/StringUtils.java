/*
 * Stand-in for com.sun.deploy.util.StringUtils, a class of the Java 8 deploy.jar that no
 * package registry serves. It holds only the member that GenerateJSON calls.
 */
package com.sun.deploy.util;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Splits s on every occurrence of delimiter, taken as a literal string.
     */
    public static String[] splitString(String s, String delimiter) {
        return s.split(Pattern.quote(delimiter));
    }
}
