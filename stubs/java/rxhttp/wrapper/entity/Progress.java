// Stand-in for RxHttp's download Progress (not served): percent done.
package rxhttp.wrapper.entity;

public class Progress {
    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
