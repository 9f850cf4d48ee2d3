/*
 * Abstract base that implements no method, so subclasses still supply onProgressChanged.
 */
package com.evmetro.lib.http;

public abstract class SimpleProgressListener implements ProgressListener {
}
