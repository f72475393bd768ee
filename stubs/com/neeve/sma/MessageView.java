// Stand-in for the platform: a message view. The project defines no message types.
package com.neeve.sma;

public interface MessageView {
}
