/*
 * Converts server date strings into java.time values using fixed year-month-day patterns. A
 * month/day/year formatter is also exposed.
 */
package com.cylarix.cylarix.util2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import timber.log.Timber;

public class DateUtil2{

    static public DateTimeFormatter hraStandardDateFormat = DateTimeFormatter.ofPattern("M/d/y");
    static public DateTimeFormatter nonHraStandardDateFormat = DateTimeFormatter.ofPattern("y-M-d");
    static public DateTimeFormatter nonHraStandardDateTimeFormat = DateTimeFormatter.ofPattern("y-M-d'T'HH:mm:ss");

    static public LocalDate toDateNonHRA(String serverDate){
        // Only the first 10 characters are parsed, so any time part after the date is ignored. A
        // string shorter than 10 characters throws.
        return LocalDate.parse(serverDate.substring(0, 10), nonHraStandardDateFormat);
    }

    static public String toStringNonHRA(LocalDate date){
        return nonHraStandardDateFormat.format(date);
    }

    static public LocalDateTime toDateTimeNonHRA(String serverDate){
        try
        {
            // Parses the first 19 characters as a date and time to the second, so fractional
            // seconds and zone suffixes are dropped.
            return LocalDateTime.parse(serverDate.substring(0, 19), nonHraStandardDateTimeFormat);
        }
        catch(Exception e){
            Timber.d("Error parsing: " + serverDate);
        }

        // Any failure, including a short or null string, is logged and replaced by the current
        // local time, so callers get no exception.
        return LocalDateTime.now();
    }


}
