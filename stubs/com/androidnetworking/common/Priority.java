/*
 * Stand-in for the Fast Android Networking library: the request priority the app names.
 */
package com.androidnetworking.common;

public enum Priority
{
    HIGH
}
