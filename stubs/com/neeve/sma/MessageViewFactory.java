// Stand-in for the platform: creates message views of one view factory id.
package com.neeve.sma;

public interface MessageViewFactory {
    short getVfid();

    MessageView create(short type);

    MessageView wrap(short type, int encoding, Object serialized);
}
