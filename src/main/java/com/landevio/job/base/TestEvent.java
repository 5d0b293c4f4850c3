/*
 * Empty event type carrying no data; only its type tells it apart.
 */
package com.landevio.job.base;

public class TestEvent {
}
