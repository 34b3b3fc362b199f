// Stand-in for the RongCloud IM SDK (io.rong.imkit.widget.InputView): the chat's input board.
package io.rong.imkit.widget;

public class InputView {

    /** Told when the input board opens (the user starts typing) and closes. */
    public interface IInputBoardListener {
        void onBoardExpanded(int height);

        void onBoardCollapsed();
    }
}
