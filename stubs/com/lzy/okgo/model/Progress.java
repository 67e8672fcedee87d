// Stand-in for OkGo 3.x: download progress.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    public long speed;
    public float fraction;
}
