package com.sylevo.cp365.caibodata;

/**
 * A recorded voice note of an appointment.
 */
public class VoiceUrlAndLong {
    public String url;
}
