/*
 * Empty final class that declares no constants or other members.
 */
package com.alrora.cheesedroid;

public final class Constant {
}
