package position;

/**
 * The side the control centre's handle and panel use: 0 right, 1 left, 2 bottom. Any other value
 * drags and slides the panel vertically.
 */
public final class PositionState {
    public int position;

    public PositionState(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
