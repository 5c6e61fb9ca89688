/*
 * Three fixed order states; reordering the constants changes their ordinal values.
 */
package com.cydatec.androidconsumer.api.models;

public enum OrderStatus {
    COMPLETED,
    ACTIVE,
    INACTIVE;
}
