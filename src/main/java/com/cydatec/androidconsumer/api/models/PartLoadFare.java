/*
 * Declares a Serializable type with no fields or methods, so its instances carry no data.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

public class PartLoadFare implements Serializable {
}
