// Stand-in for DanmakuFlameMaster's view interface (a renderer, not served): only what TCDanmuMgr calls.
package master.flame.danmaku.controller;

public interface IDanmakuView {
    void setVisibility(int visibility);

    void addDanmaku(CharSequence text);

    void pause();

    void resume();

    void release();
}
