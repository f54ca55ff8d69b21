/*
 * Paged list payload: records holds the page's items and total is the server's count.
 */
package com.jaltelio.posintsmall.model;

import java.util.ArrayList;

public class ListResultBean<T> {
    public ArrayList<T> records;
    public int total;
}
