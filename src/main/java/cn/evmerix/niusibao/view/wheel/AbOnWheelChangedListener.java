package cn.evmerix.niusibao.view.wheel;

/**
 * Java lib: AWheel widget.
 * 
 */
public interface AbOnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(AbWheelView wheel, int oldValue, int newValue);

}
