// Plain stand-in for gun0912.tedimagepicker.partialaccess.PartialAccessManageBottomSheet of TedImagePicker (newer than
// the served 1.3.2, which lacks it): an empty bottom sheet.
package gun0912.tedimagepicker.partialaccess;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PartialAccessManageBottomSheet extends BottomSheetDialogFragment {
    /** Fragment tag. */
    public static final String d = "PartialAccessManageBottomSheet";
}
