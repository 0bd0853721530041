// Stand-in for the Batch SDK's BatchMessage: an in-app message that Batch would have received.
package com.batch.android;

public class BatchMessage {
}
