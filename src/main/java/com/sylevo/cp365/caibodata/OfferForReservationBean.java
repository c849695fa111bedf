/*
 * Holds only the reply's state string, unparsed and possibly null.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getOfferForReservation.
 */
public class OfferForReservationBean {
    private String state;

    public String getState() {
        return state;
    }
}
