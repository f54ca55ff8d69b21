package com.jaltelio.posintsmall.model;

/** The envelope of a call whose result is not read. */
public class SimpleResponse {
}
