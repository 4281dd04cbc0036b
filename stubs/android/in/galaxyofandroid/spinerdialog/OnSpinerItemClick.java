// Stand-in for the SpinnerDialog library's listener (the library is not served here).
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
