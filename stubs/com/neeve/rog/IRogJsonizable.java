// Stand-in for the platform: an object that writes itself as JSON.
package com.neeve.rog;

public interface IRogJsonizable {
    String toJsonString();
}
