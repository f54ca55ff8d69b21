/*
 * Holds an order's tracking as a list of traces, each a time string and a station text; getTraces
 * returns the list as parsed, so it is null when the payload has no traces.
 */
package com.jaltelio.posintsmall.model;

import java.util.List;

/** Tracking of one order, newest trace first. */
public class LogisticesBean {
    private List<TracesBean> traces;

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {
        /** "yyyy-MM-dd HH:mm:ss". */
        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }
    }
}
