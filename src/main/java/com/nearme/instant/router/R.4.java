package com.nearme.instant.router;

/**
 * Resource ids. The nested style constants take their values from
 * com.opos.mobad.api.R.style.
 */
public final class R {

    public static final class style {

        public static int Base_Theme_AppCompat = com.opos.mobad.api.R.style.Base_Theme_AppCompat;

        public static int Base_Theme_AppCompat_CompactMenu = com.opos.mobad.api.R.style.Base_Theme_AppCompat_CompactMenu;

        public static int Base_Theme_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Dialog;

        public static int Base_Theme_AppCompat_DialogWhenLarge = com.opos.mobad.api.R.style.Base_Theme_AppCompat_DialogWhenLarge;

        public static int Base_Theme_AppCompat_Dialog_Alert = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Dialog_Alert;

        public static int Base_Theme_AppCompat_Dialog_FixedSize = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Dialog_FixedSize;

        public static int Base_Theme_AppCompat_Dialog_MinWidth = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Dialog_MinWidth;

        public static int Base_Theme_AppCompat_Light = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light;

        public static int Base_Theme_AppCompat_Light_DarkActionBar = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light_DarkActionBar;

        public static int Base_Theme_AppCompat_Light_Dialog = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light_Dialog;

        public static int Base_Theme_AppCompat_Light_DialogWhenLarge = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;

        public static int Base_Theme_AppCompat_Light_Dialog_Alert = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light_Dialog_Alert;

        public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;

        public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = com.opos.mobad.api.R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;

        public static int Base_V11_ThemeOverlay_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_V11_ThemeOverlay_AppCompat_Dialog;

        public static int Base_V11_Theme_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_V11_Theme_AppCompat_Dialog;

        public static int Base_V11_Theme_AppCompat_Light_Dialog = com.opos.mobad.api.R.style.Base_V11_Theme_AppCompat_Light_Dialog;

        public static int Base_V12_Widget_AppCompat_AutoCompleteTextView = com.opos.mobad.api.R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;

        public static int Base_V12_Widget_AppCompat_EditText = com.opos.mobad.api.R.style.Base_V12_Widget_AppCompat_EditText;

        public static int Base_V21_ThemeOverlay_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;

        public static int Base_V21_Theme_AppCompat = com.opos.mobad.api.R.style.Base_V21_Theme_AppCompat;

        public static int Base_V21_Theme_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_V21_Theme_AppCompat_Dialog;

        public static int Base_V21_Theme_AppCompat_Light = com.opos.mobad.api.R.style.Base_V21_Theme_AppCompat_Light;

        public static int Base_V21_Theme_AppCompat_Light_Dialog = com.opos.mobad.api.R.style.Base_V21_Theme_AppCompat_Light_Dialog;

        public static int Base_V22_Theme_AppCompat = com.opos.mobad.api.R.style.Base_V22_Theme_AppCompat;

        public static int Base_V22_Theme_AppCompat_Light = com.opos.mobad.api.R.style.Base_V22_Theme_AppCompat_Light;

        public static int Base_V23_Theme_AppCompat = com.opos.mobad.api.R.style.Base_V23_Theme_AppCompat;

        public static int Base_V23_Theme_AppCompat_Light = com.opos.mobad.api.R.style.Base_V23_Theme_AppCompat_Light;

        public static int Base_V26_Theme_AppCompat = com.opos.mobad.api.R.style.Base_V26_Theme_AppCompat;

        public static int Base_V26_Theme_AppCompat_Light = com.opos.mobad.api.R.style.Base_V26_Theme_AppCompat_Light;

        public static int Base_V26_Widget_AppCompat_Toolbar = com.opos.mobad.api.R.style.Base_V26_Widget_AppCompat_Toolbar;

        public static int Base_V7_ThemeOverlay_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;

        public static int Base_V7_Theme_AppCompat = com.opos.mobad.api.R.style.Base_V7_Theme_AppCompat;

        public static int Base_V7_Theme_AppCompat_Dialog = com.opos.mobad.api.R.style.Base_V7_Theme_AppCompat_Dialog;

        public static int Base_V7_Theme_AppCompat_Light = com.opos.mobad.api.R.style.Base_V7_Theme_AppCompat_Light;

        public static int Base_V7_Theme_AppCompat_Light_Dialog = com.opos.mobad.api.R.style.Base_V7_Theme_AppCompat_Light_Dialog;

        public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = com.opos.mobad.api.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;

        public static int Base_V7_Widget_AppCompat_EditText = com.opos.mobad.api.R.style.Base_V7_Widget_AppCompat_EditText;

        public static int Base_V7_Widget_AppCompat_Toolbar = com.opos.mobad.api.R.style.Base_V7_Widget_AppCompat_Toolbar;

        public static int Base_Widget_AppCompat_ActionBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionBar;

        public static int Base_Widget_AppCompat_ActionBar_Solid = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionBar_Solid;

        public static int Base_Widget_AppCompat_ActionBar_TabBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionBar_TabBar;

        public static int Base_Widget_AppCompat_ActionBar_TabText = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionBar_TabText;

        public static int Base_Widget_AppCompat_ActionBar_TabView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionBar_TabView;

        public static int Base_Widget_AppCompat_ActionButton = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionButton;

        public static int Base_Widget_AppCompat_ActionButton_CloseMode = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionButton_CloseMode;

        public static int Base_Widget_AppCompat_ActionButton_Overflow = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionButton_Overflow;

        public static int Base_Widget_AppCompat_ActionMode = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActionMode;

        public static int Base_Widget_AppCompat_ActivityChooserView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ActivityChooserView;

        public static int Base_Widget_AppCompat_AutoCompleteTextView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_AutoCompleteTextView;

        public static int Base_Widget_AppCompat_Button = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Button;

        public static int Base_Widget_AppCompat_ButtonBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ButtonBar;

        public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;

        public static int Base_Widget_AppCompat_Button_Borderless = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Button_Borderless;

        public static int Base_Widget_AppCompat_Button_Borderless_Colored = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Button_Borderless_Colored;

        public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;

        public static int Base_Widget_AppCompat_Button_Colored = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Button_Colored;

        public static int Base_Widget_AppCompat_Button_Small = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Button_Small;

        public static int Base_Widget_AppCompat_CompoundButton_CheckBox = com.opos.mobad.api.R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;

        public static int Base_Widget_AppCompat_CompoundButton_RadioButton = com.opos.mobad.api.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;

        public static int Base_Widget_AppCompat_CompoundButton_Switch = com.opos.mobad.api.R.style.Base_Widget_AppCompat_CompoundButton_Switch;

        public static int Base_Widget_AppCompat_DrawerArrowToggle = com.opos.mobad.api.R.style.Base_Widget_AppCompat_DrawerArrowToggle;

        public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.opos.mobad.api.R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;

        public static int Base_Widget_AppCompat_DropDownItem_Spinner = com.opos.mobad.api.R.style.Base_Widget_AppCompat_DropDownItem_Spinner;

        public static int Base_Widget_AppCompat_EditText = com.opos.mobad.api.R.style.Base_Widget_AppCompat_EditText;

        public static int Base_Widget_AppCompat_ImageButton = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ImageButton;

        public static int Base_Widget_AppCompat_Light_ActionBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_ActionBar;

        public static int Base_Widget_AppCompat_Light_ActionBar_Solid = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;

        public static int Base_Widget_AppCompat_Light_PopupMenu = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_PopupMenu;

        public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;

        public static int Base_Widget_AppCompat_ListMenuView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ListMenuView;

        public static int Base_Widget_AppCompat_ListPopupWindow = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ListPopupWindow;

        public static int Base_Widget_AppCompat_ListView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ListView;

        public static int Base_Widget_AppCompat_ListView_DropDown = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ListView_DropDown;

        public static int Base_Widget_AppCompat_ListView_Menu = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ListView_Menu;

        public static int Base_Widget_AppCompat_PopupMenu = com.opos.mobad.api.R.style.Base_Widget_AppCompat_PopupMenu;

        public static int Base_Widget_AppCompat_PopupMenu_Overflow = com.opos.mobad.api.R.style.Base_Widget_AppCompat_PopupMenu_Overflow;

        public static int Base_Widget_AppCompat_PopupWindow = com.opos.mobad.api.R.style.Base_Widget_AppCompat_PopupWindow;

        public static int Base_Widget_AppCompat_ProgressBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ProgressBar;

        public static int Base_Widget_AppCompat_ProgressBar_Horizontal = com.opos.mobad.api.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;

        public static int Base_Widget_AppCompat_RatingBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_RatingBar;

        public static int Base_Widget_AppCompat_RatingBar_Indicator = com.opos.mobad.api.R.style.Base_Widget_AppCompat_RatingBar_Indicator;

        public static int Base_Widget_AppCompat_RatingBar_Small = com.opos.mobad.api.R.style.Base_Widget_AppCompat_RatingBar_Small;

        public static int Base_Widget_AppCompat_SearchView = com.opos.mobad.api.R.style.Base_Widget_AppCompat_SearchView;

        public static int Base_Widget_AppCompat_SearchView_ActionBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_SearchView_ActionBar;

        public static int Base_Widget_AppCompat_SeekBar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_SeekBar;

        public static int Base_Widget_AppCompat_SeekBar_Discrete = com.opos.mobad.api.R.style.Base_Widget_AppCompat_SeekBar_Discrete;

        public static int Base_Widget_AppCompat_Spinner = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Spinner;

        public static int Base_Widget_AppCompat_Spinner_Underlined = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Spinner_Underlined;

        public static int Base_Widget_AppCompat_TextView_SpinnerItem = com.opos.mobad.api.R.style.Base_Widget_AppCompat_TextView_SpinnerItem;

        public static int Base_Widget_AppCompat_Toolbar = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Toolbar;

        public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.opos.mobad.api.R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;

        public static int Platform_AppCompat = com.opos.mobad.api.R.style.Platform_AppCompat;

        public static int Platform_AppCompat_Light = com.opos.mobad.api.R.style.Platform_AppCompat_Light;

        public static int Platform_ThemeOverlay_AppCompat = com.opos.mobad.api.R.style.Platform_ThemeOverlay_AppCompat;

        public static int Platform_ThemeOverlay_AppCompat_Dark = com.opos.mobad.api.R.style.Platform_ThemeOverlay_AppCompat_Dark;

        public static int Platform_ThemeOverlay_AppCompat_Light = com.opos.mobad.api.R.style.Platform_ThemeOverlay_AppCompat_Light;

        public static int Platform_V11_AppCompat = com.opos.mobad.api.R.style.Platform_V11_AppCompat;

        public static int Platform_V11_AppCompat_Light = com.opos.mobad.api.R.style.Platform_V11_AppCompat_Light;

        public static int Platform_V14_AppCompat = com.opos.mobad.api.R.style.Platform_V14_AppCompat;

        public static int Platform_V14_AppCompat_Light = com.opos.mobad.api.R.style.Platform_V14_AppCompat_Light;

        public static int Platform_V21_AppCompat = com.opos.mobad.api.R.style.Platform_V21_AppCompat;

        public static int Platform_V21_AppCompat_Light = com.opos.mobad.api.R.style.Platform_V21_AppCompat_Light;

        public static int Platform_V25_AppCompat = com.opos.mobad.api.R.style.Platform_V25_AppCompat;

        public static int Platform_V25_AppCompat_Light = com.opos.mobad.api.R.style.Platform_V25_AppCompat_Light;

        public static int Platform_Widget_AppCompat_Spinner = com.opos.mobad.api.R.style.Platform_Widget_AppCompat_Spinner;

        public static int RtlOverlay_DialogWindowTitle_AppCompat = com.opos.mobad.api.R.style.RtlOverlay_DialogWindowTitle_AppCompat;

        public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;

        public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;

        public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.opos.mobad.api.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton = com.opos.mobad.api.R.style.RtlUnderlay_Widget_AppCompat_ActionButton;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = com.opos.mobad.api.R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;

        public static int TextAppearance_AppCompat = com.opos.mobad.api.R.style.TextAppearance_AppCompat;

        public static int TextAppearance_AppCompat_Body1 = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Body1;

        public static int TextAppearance_AppCompat_Body2 = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Body2;

        public static int TextAppearance_AppCompat_Button = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Button;

        public static int TextAppearance_AppCompat_Caption = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Caption;

        public static int TextAppearance_AppCompat_Display1 = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Display1;

        public static int TextAppearance_AppCompat_Display2 = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Display2;

        public static int TextAppearance_AppCompat_Display3 = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Display3;

        public static int TextAppearance_AppCompat_Display4 = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Display4;

        public static int TextAppearance_AppCompat_Headline = com.opos.mobad.api.R.style.TextAppearance_AppCompat_Headline;

    }
}
