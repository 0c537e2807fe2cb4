// Stand-in for ijkplayer-java's IMediaDataSource interface (library not served here).
// A random-access media source: the player reads bytes at a position and asks for the total size.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
