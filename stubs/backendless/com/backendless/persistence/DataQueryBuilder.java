// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless.persistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A find query: where clause, sort order, page (size and offset) and aggregate properties. The
 * setters return nothing, so Kotlin callers can write {@code query.whereClause = "..."}. The
 * getters are there for the stand-in's store to read the query.
 */
public class DataQueryBuilder {
    private String whereClause;
    private List<String> sortBy = new ArrayList<>();
    private List<String> properties = new ArrayList<>();
    private int pageSize = 10;
    private int offset = 0;

    private DataQueryBuilder() {
    }

    public static DataQueryBuilder create() {
        return new DataQueryBuilder();
    }

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }

    /** Each entry is a column name, optionally followed by ASC or DESC, e.g. "created DESC". */
    public void setSortBy(String... sortBy) {
        this.sortBy = new ArrayList<>(Arrays.asList(sortBy));
    }

    public List<String> getSortBy() {
        return sortBy;
    }

    /** Aggregates such as "Count(Score)", "Avg(Score)", "Min(Score)". */
    public void setProperties(String... properties) {
        this.properties = new ArrayList<>(Arrays.asList(properties));
    }

    public List<String> getProperties() {
        return properties;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getOffset() {
        return offset;
    }

    /** Moves the offset one page on, so the next find returns the following page. */
    public void prepareNextPage() {
        offset += pageSize;
    }
}
