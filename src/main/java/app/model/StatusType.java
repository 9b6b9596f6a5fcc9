/*
 * Enumerates three status kinds, success, error and refresh, carrying no data.
 */
package app.model;

public enum StatusType {

    TYPE_SUCCESS,
    TYPE_ERROR,
    TYPE_REFRESH
}
