/*
 * Turns an inflated view into the binding object for its layout. A static table gives each layout
 * resource id a local number from 1 to 64. b looks that number up, requires the view to carry a
 * tag, and sends the first fifty numbers to getDataBinderForFirstLayouts while handling the rest
 * in its own switch. Every case compares the view's tag with the one string its layout expects. It
 * then either calls a one-argument binding constructor, or picks views out of the array K returns,
 * builds the binding and runs a fixed sequence of flag, tag and invalidate calls. c only checks
 * tags, getLayoutId turns a tag string into an id, and collectDependencies lists two further
 * mappers.
 */
package com.talsania.aiassistant;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.talsania.aiassistant.ui.customview.eyeBrowsVideoView.EyebrowsVideoView;
import com.talsania.aiassistant.ui.customview.pulltorefresh.PullRefreshLayout;
import com.talsania.aiassistant.ui.customview.recordView.AnimatedRecordingView;
import com.talsania.aiassistant.ui.customview.typerwriter.TypeWriterTextView;
import com.talsania.aiassistant.ui.customview.zoom.ZoomLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.anywhere.ai.R;
import com.developer.messageview.MessageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mursaat.extendedtextview.AnimatedGradientTextView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ActivityAddPromptBindingImpl;
import unnamed.ActivityAuthenticationBindingImpl;
import unnamed.ActivityChatBindingImpl;
import unnamed.ActivityEditProfileBindingImpl;
import unnamed.ActivityLanguageBindingImpl;
import unnamed.ActivityMainBindingImpl;
import unnamed.ActivityOnboardingBindingImpl;
import unnamed.ActivityPremiumBindingImpl;
import unnamed.ActivitySelectLoginBindingImpl;
import unnamed.ActivitySettingAppBindingImpl;
import unnamed.ActivitySplashScreenBindingImpl;
import unnamed.AdmobNativeLargeBindingImpl;
import unnamed.BottomSheetAdsLanguageBindingImpl;
import unnamed.BottomSheetAiPromtsBindingImpl;
import unnamed.BottomSheetRewardAdsServiceBindingImpl;
import unnamed.BottomSheetSelectIconCustomBindingImpl;
import unnamed.BottomSheetViewRewardAdsBindingImpl;
import unnamed.DataBinderMapper;
import unnamed.DialogAdsOnboardingBindingImpl;
import unnamed.DialogAskPermissionOverlayBindingImpl;
import unnamed.DialogChangePasswordBindingImpl;
import unnamed.DialogChangeProfileBindingImpl;
import unnamed.DialogChatSettingBindingImpl;
import unnamed.DialogChooseAssistantBindingImpl;
import unnamed.DialogConnectInternetFailBindingImpl;
import unnamed.DialogCustomRatebarBindingImpl;
import unnamed.DialogInstructChatPdfBindingImpl;
import unnamed.DialogInstructChatSpicialBindingImpl;
import unnamed.DialogInstructQuickActionBindingImpl;
import unnamed.DialogLoadingBindingImpl;
import unnamed.DialogSettingAppBindingImpl;
import unnamed.DialogShowRmsSpeechBindingImpl;
import unnamed.DialogViewImageBindingImpl;
import unnamed.FragmentChatMainBindingImpl;
import unnamed.FragmentHistoryGroupChatBindingImpl;
import unnamed.FragmentLoginBindingImpl;
import unnamed.FragmentMainPromtBindingImpl;
import unnamed.FragmentPromtsBindingImpl;
import unnamed.FragmentRegisterBindingImpl;
import unnamed.FragmentResetPasswordBindingImpl;
import unnamed.GptContentItemBindingImpl;
import unnamed.ItemCatePromtsBindingImpl;
import unnamed.ItemGroupChatBindingImpl;
import unnamed.ItemGroupChat2BindingImpl;
import unnamed.ItemIconCustomBindingImpl;
import unnamed.ItemInlineNativeAdFixBindingImpl;
import unnamed.ItemInlineNativeAdLargeBindingImpl;
import unnamed.ItemInlineNativeAdPromptBindingImpl;
import unnamed.ItemInlineNativeAdSmallBindingImpl;
import unnamed.ItemInlineNativeAds2BindingImpl;
import unnamed.ItemInlineNativeAdsBindingImpl;
import unnamed.ItemPromtsMainBindingImpl;
import unnamed.ItemQuickPromptResultBindingImpl;
import unnamed.ItemSelectLanguageBindingImpl;
import unnamed.ItemSettingChatBindingImpl;
import unnamed.ItemTypingGuideChatBindingImpl;
import unnamed.LayoutShimmerLoadAdsNativeBannerBindingImpl;
import unnamed.LayoutShimmerLoadAdsNativeFixBindingImpl;
import unnamed.LayoutShimmerLoadAdsNativeLargeBindingImpl;
import unnamed.LayoutShimmerLoadAdsNativeSmallBindingImpl;
import unnamed.PopupMenuGroupChatBindingImpl;
import unnamed.PopupMenuPromtBindingImpl;
import unnamed.ShimerTopLayoutRecyclerNativeBindingImpl;
import unnamed.ShimmerOnboardingBindingImpl;
import unnamed.StringFormatter;
import unnamed.UserContentItemBindingImpl;
import unnamed.ViewDataBinding;
import unnamed.ViewIdLookup;

/**
 * Extends DataBinderMapper and holds no instance fields. Its table is static and each method works
 * only from its arguments and that table, so results do not depend on which instance is called.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 64 with no gaps. b derives a block from them with (n - 1) /
   * 50, so the actual values, not just their uniqueness, decide which switch handles a layout.
   * Zero is never assigned, because b reads 0 from the lookup as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYADDPROMPT = 1;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 2;

  private static final int LAYOUT_ACTIVITYCHAT = 3;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYONBOARDING = 7;

  private static final int LAYOUT_ACTIVITYPREMIUM = 8;

  private static final int LAYOUT_ACTIVITYSELECTLOGIN = 9;

  private static final int LAYOUT_ACTIVITYSETTINGAPP = 10;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 11;

  private static final int LAYOUT_ADMOBNATIVELARGE = 12;

  private static final int LAYOUT_BOTTOMSHEETADSLANGUAGE = 13;

  private static final int LAYOUT_BOTTOMSHEETAIPROMTS = 14;

  private static final int LAYOUT_BOTTOMSHEETREWARDADSSERVICE = 15;

  private static final int LAYOUT_BOTTOMSHEETSELECTICONCUSTOM = 16;

  private static final int LAYOUT_BOTTOMSHEETVIEWREWARDADS = 17;

  private static final int LAYOUT_DIALOGADSONBOARDING = 18;

  private static final int LAYOUT_DIALOGASKPERMISSIONOVERLAY = 19;

  private static final int LAYOUT_DIALOGCHANGEPASSWORD = 20;

  private static final int LAYOUT_DIALOGCHANGEPROFILE = 21;

  private static final int LAYOUT_DIALOGCHATSETTING = 22;

  private static final int LAYOUT_DIALOGCHOOSEASSISTANT = 23;

  private static final int LAYOUT_DIALOGCONNECTINTERNETFAIL = 24;

  private static final int LAYOUT_DIALOGCUSTOMRATEBAR = 25;

  private static final int LAYOUT_DIALOGINSTRUCTCHATPDF = 26;

  private static final int LAYOUT_DIALOGINSTRUCTCHATSPICIAL = 27;

  private static final int LAYOUT_DIALOGINSTRUCTQUICKACTION = 28;

  private static final int LAYOUT_DIALOGLOADING = 29;

  private static final int LAYOUT_DIALOGSETTINGAPP = 30;

  private static final int LAYOUT_DIALOGSHOWRMSSPEECH = 31;

  private static final int LAYOUT_DIALOGVIEWIMAGE = 32;

  private static final int LAYOUT_FRAGMENTCHATMAIN = 33;

  private static final int LAYOUT_FRAGMENTHISTORYGROUPCHAT = 34;

  private static final int LAYOUT_FRAGMENTLOGIN = 35;

  private static final int LAYOUT_FRAGMENTMAINPROMT = 36;

  private static final int LAYOUT_FRAGMENTPROMTS = 37;

  private static final int LAYOUT_FRAGMENTREGISTER = 38;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 39;

  private static final int LAYOUT_GPTCONTENTITEM = 40;

  private static final int LAYOUT_ITEMCATEPROMTS = 41;

  private static final int LAYOUT_ITEMGROUPCHAT = 42;

  private static final int LAYOUT_ITEMGROUPCHAT2 = 43;

  private static final int LAYOUT_ITEMICONCUSTOM = 44;

  private static final int LAYOUT_ITEMINLINENATIVEADFIX = 45;

  private static final int LAYOUT_ITEMINLINENATIVEADLARGE = 46;

  private static final int LAYOUT_ITEMINLINENATIVEADPROMPT = 47;

  private static final int LAYOUT_ITEMINLINENATIVEADSMALL = 48;

  private static final int LAYOUT_ITEMINLINENATIVEADS = 49;

  /**
   * This is the last number for which (n - 1) / 50 gives 0: (50 - 1) / 50 = 0. Its case therefore
   * lives in getDataBinderForFirstLayouts. Renumbering it to 51 would send it to the block-1
   * switch in b, which has no case for it and would return null.
   */
  private static final int LAYOUT_ITEMINLINENATIVEADS2 = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1. From here on, every constant is matched only by the
   * inline switch in b, never by getDataBinderForFirstLayouts.
   */
  private static final int LAYOUT_ITEMPROMTSMAIN = 51;

  private static final int LAYOUT_ITEMQUICKPROMPTRESULT = 52;

  private static final int LAYOUT_ITEMSELECTLANGUAGE = 53;

  private static final int LAYOUT_ITEMSETTINGCHAT = 54;

  private static final int LAYOUT_ITEMTYPINGGUIDECHAT = 55;

  private static final int LAYOUT_LAYOUTSHIMMERLOADADSNATIVEBANNER = 56;

  private static final int LAYOUT_LAYOUTSHIMMERLOADADSNATIVEFIX = 57;

  private static final int LAYOUT_LAYOUTSHIMMERLOADADSNATIVELARGE = 58;

  private static final int LAYOUT_LAYOUTSHIMMERLOADADSNATIVESMALL = 59;

  private static final int LAYOUT_POPUPMENUGROUPCHAT = 60;

  private static final int LAYOUT_POPUPMENUPROMT = 61;

  private static final int LAYOUT_SHIMERTOPLAYOUTRECYCLERNATIVE = 62;

  private static final int LAYOUT_SHIMMERONBOARDING = 63;

  /**
   * 64 is the highest number in use. Block 1 reaches up to 100, since (100 - 1) / 50 = 1. A new
   * constant up to 100 therefore needs only a case in b's inline switch. Number 101 would give
   * block 2, which no branch handles, and would fall through to the final return null.
   */
  private static final int LAYOUT_USERCONTENTITEM = 64;

  /**
   * Maps a layout resource id to its local number. SparseIntArray.get returns 0 for a key that was
   * never put, and b and c both treat that as an unknown layout. The initial capacity of 64
   * matches the 64 entries put in the static block below, so the array does not need to grow while
   * it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once, when the class is initialised, so the table is full before any call to b or c can
    // read it. Each layout resource is paired with exactly one local number. Putting the same
    // resource id a second time would overwrite the earlier number instead of adding a second
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_prompt, LAYOUT_ACTIVITYADDPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_login, LAYOUT_ACTIVITYSELECTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_app, LAYOUT_ACTIVITYSETTINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admob_native_large, LAYOUT_ADMOBNATIVELARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ads_language, LAYOUT_BOTTOMSHEETADSLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ai_promts, LAYOUT_BOTTOMSHEETAIPROMTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_reward_ads_service, LAYOUT_BOTTOMSHEETREWARDADSSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_icon_custom, LAYOUT_BOTTOMSHEETSELECTICONCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_view_reward_ads, LAYOUT_BOTTOMSHEETVIEWREWARDADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ads_onboarding, LAYOUT_DIALOGADSONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ask_permission_overlay, LAYOUT_DIALOGASKPERMISSIONOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_password, LAYOUT_DIALOGCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_profile, LAYOUT_DIALOGCHANGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_setting, LAYOUT_DIALOGCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_assistant, LAYOUT_DIALOGCHOOSEASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_internet_fail, LAYOUT_DIALOGCONNECTINTERNETFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_ratebar, LAYOUT_DIALOGCUSTOMRATEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_instruct_chat_pdf, LAYOUT_DIALOGINSTRUCTCHATPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_instruct_chat_spicial, LAYOUT_DIALOGINSTRUCTCHATSPICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_instruct_quick_action, LAYOUT_DIALOGINSTRUCTQUICKACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_app, LAYOUT_DIALOGSETTINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_rms_speech, LAYOUT_DIALOGSHOWRMSSPEECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_image, LAYOUT_DIALOGVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_main, LAYOUT_FRAGMENTCHATMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_group_chat, LAYOUT_FRAGMENTHISTORYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_promt, LAYOUT_FRAGMENTMAINPROMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promts, LAYOUT_FRAGMENTPROMTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gpt_content_item, LAYOUT_GPTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cate_promts, LAYOUT_ITEMCATEPROMTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_chat, LAYOUT_ITEMGROUPCHAT);
    // item_group_chat_2 gets 43, one past item_group_chat. The two are separate keys with separate
    // cases, not variants chosen at run time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_chat_2, LAYOUT_ITEMGROUPCHAT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_custom, LAYOUT_ITEMICONCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inline_native_ad_fix, LAYOUT_ITEMINLINENATIVEADFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inline_native_ad_large, LAYOUT_ITEMINLINENATIVEADLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inline_native_ad_prompt, LAYOUT_ITEMINLINENATIVEADPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inline_native_ad_small, LAYOUT_ITEMINLINENATIVEADSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inline_native_ads, LAYOUT_ITEMINLINENATIVEADS);
    // item_inline_native_ads_2 is paired with 50, the last number still inside block 0, so its
    // binding is built in getDataBinderForFirstLayouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inline_native_ads_2, LAYOUT_ITEMINLINENATIVEADS2);
    // item_promts_main is the first entry with a number above 50. It and the thirteen entries
    // after it are resolved by the switch inside b.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promts_main, LAYOUT_ITEMPROMTSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_prompt_result, LAYOUT_ITEMQUICKPROMPTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_language, LAYOUT_ITEMSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_chat, LAYOUT_ITEMSETTINGCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_typing_guide_chat, LAYOUT_ITEMTYPINGGUIDECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shimmer_load_ads_native_banner, LAYOUT_LAYOUTSHIMMERLOADADSNATIVEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shimmer_load_ads_native_fix, LAYOUT_LAYOUTSHIMMERLOADADSNATIVEFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shimmer_load_ads_native_large, LAYOUT_LAYOUTSHIMMERLOADADSNATIVELARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shimmer_load_ads_native_small, LAYOUT_LAYOUTSHIMMERLOADADSNATIVESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_menu_group_chat, LAYOUT_POPUPMENUGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_menu_promt, LAYOUT_POPUPMENUPROMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimer_top_layout_recycler_native, LAYOUT_SHIMERTOPLAYOUTRECYCLERNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_onboarding, LAYOUT_SHIMMERONBOARDING);
    // Last of the 64 puts. After this line the table holds one key per layout constant declared
    // above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_content_item, LAYOUT_USERCONTENTITEM);
  }

  // Creates the bindings for the local layout ids 1 to 50.
  public static ViewDataBinding getDataBinderForFirstLayouts(View view, int localizedLayoutId, Object tag) {
    // Only numbers 1 to 50 have cases here. Any other value, including a block-1 number passed in
    // directly, reaches default and gets null back rather than an exception.
    switch(localizedLayoutId) {
      // Short form, used by layouts whose binding has a one-argument constructor taking just the
      // view. The tag must equal the exact literal, otherwise an exception is thrown. Calling
      // equals on the literal means a tag of another type simply fails the test instead of raising
      // NullPointerException.
      case  LAYOUT_ACTIVITYADDPROMPT: {
        if ("layout/activity_add_prompt_0".equals(tag)) {
          return new ActivityAddPromptBindingImpl(view);
        }
        // The message is assembled by StringFormatter.concat from the received tag and the fixed
        // text, so the value that failed the comparison is carried into the exception.
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_add_prompt is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYAUTHENTICATION: {
        if ("layout/activity_authentication_0".equals(tag)) {
          return new ActivityAuthenticationBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_authentication is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_chat is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_edit_profile is invalid. Received: "));
      }
      // Long form: the check is inverted so the throw comes first and the build steps follow
      // without nesting. The trailing _0 is part of the expected literal, so a tag with any other
      // suffix on the same layout name is rejected.
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if (!"layout/activity_language_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_language is invalid. Received: "));
        }
        Object viewsWithIds = ActivityLanguageBindingImpl.sViewsWithIds;
        // K gets the view, a count of 9 and this binding's sViewsWithIds. The count is one more
        // than the highest index this case reads, which is 8, so the casts below cover entries 0
        // to 8 by position.
        Object[] bindings = ViewDataBinding.K(view, 9, null, ActivityLanguageBindingImpl.sViewsWithIds);
        // Each cast fixes the view type expected at that index. If the entry there is of another
        // type, a ClassCastException is thrown here, so the index-to-type pairing must stay in
        // step with the layout.
        ImageButton imageButton3 = (ImageButton) bindings[3];
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        FrameLayout frameLayout8 = (FrameLayout) bindings[8];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        CircularProgressIndicator progressIndicator4 = (CircularProgressIndicator) bindings[4];
        // Entry 0 is cast to RelativeLayout and passed to the constructor as the binding's root
        // view argument.
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        RecyclerView recyclerView5 = (RecyclerView) bindings[5];
        TextView textView7 = (TextView) bindings[7];
        // Constructor arguments are positional. Two views of the same type exchanged in this list
        // would still compile but would be stored under each other's fields, so the order must
        // match the constructor's parameters exactly.
        ActivityLanguageBindingImpl binding = new ActivityLanguageBindingImpl(null, view, imageButton3, imageView2,
            linearLayout6, frameLayout8, progressIndicator4, relativeLayout0, recyclerView5);
        // -1L has all 64 bits set, so every bit of mDirtyFlags is on before invalidateAll runs
        // below.
        binding.mDirtyFlags = -1L;
        // Clears the tag on the binding's rootView. The tag that was compared above was read into
        // a local in b before this point, so clearing it does not alter that comparison.
        binding.rootView.setTag(null);
        // Receives the same view that was passed to the mapper, not an entry from the array.
        binding.setRootTag(view);
        // Runs last, after the flags and both tag steps, and the binding is returned straight
        // after it.
        binding.invalidateAll();
        return binding;
      }
      // Short form: activity_main's binding is built from the view alone, with no array lookup in
      // this method.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_main is invalid. Received: "));
      }
      // Same long form as activity_language: tag check first, then nine array entries, flags, tags
      // and invalidateAll in that order.
      case  LAYOUT_ACTIVITYONBOARDING: {
        if (!"layout/activity_onboarding_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_onboarding is invalid. Received: "));
        }
        Object viewsWithIds = ActivityOnboardingBindingImpl.sViewsWithIds;
        // A count of 9 with indices 0 to 8 read below. The ViewPager sits at index 2 and the
        // MaterialCardView at index 6.
        Object[] bindings = ViewDataBinding.K(view, 9, null, ActivityOnboardingBindingImpl.sViewsWithIds);
        MaterialCardView cardView6 = (MaterialCardView) bindings[6];
        TextView textView8 = (TextView) bindings[8];
        FrameLayout frameLayout3 = (FrameLayout) bindings[3];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        ViewPager viewPager2 = (ViewPager) bindings[2];
        // Here the RelativeLayout from index 0 is passed in the middle of the argument list, after
        // frameLayout3, rather than last.
        ActivityOnboardingBindingImpl binding = new ActivityOnboardingBindingImpl(null, view, cardView6, textView8,
            frameLayout3, relativeLayout0, textView5, textView4, viewPager2);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_ACTIVITYPREMIUM: {
        if ("layout/activity_premium_0".equals(tag)) {
          return new ActivityPremiumBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_premium is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSELECTLOGIN: {
        if ("layout/activity_select_login_0".equals(tag)) {
          return new ActivitySelectLoginBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_select_login is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYSETTINGAPP: {
        if ("layout/activity_setting_app_0".equals(tag)) {
          return new ActivitySettingAppBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_setting_app is invalid. Received: "));
      }
      // splash_screen takes the long form with the smallest useful array: four entries, of which
      // only the root reaches the constructor.
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if (!"layout/activity_splash_screen_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for activity_splash_screen is invalid. Received: "));
        }
        Object viewsWithIds = ActivitySplashScreenBindingImpl.sViewsWithIds;
        // Count 4, indices 0 to 3: a Guideline at 1, an AnimatedGradientTextView at 2 and a
        // LottieAnimationView at 3.
        Object[] bindings = ViewDataBinding.K(view, 4, null, ActivitySplashScreenBindingImpl.sViewsWithIds);
        LottieAnimationView animationView3 = (LottieAnimationView) bindings[3];
        AnimatedGradientTextView gradientTextView2 = (AnimatedGradientTextView) bindings[2];
        Guideline guideline1 = (Guideline) bindings[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        // Only the ConstraintLayout from index 0 is handed to the constructor, so the binding's
        // own fields come from elsewhere.
        ActivitySplashScreenBindingImpl binding = new ActivitySplashScreenBindingImpl(null, view, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Short form for the large native ad layout: the constructor receives only the view.
      case  LAYOUT_ADMOBNATIVELARGE: {
        if ("layout/admob_native_large_0".equals(tag)) {
          return new AdmobNativeLargeBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for admob_native_large is invalid. Received: "));
      }
      // Short form as well. Its exception message names bottom_sheet_ads_language so a wrong tag
      // can be traced to this layout.
      case  LAYOUT_BOTTOMSHEETADSLANGUAGE: {
        if ("layout/bottom_sheet_ads_language_0".equals(tag)) {
          return new BottomSheetAdsLanguageBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for bottom_sheet_ads_language is invalid. Received: "));
      }
      // Long form with six entries, a ConstraintLayout root at index 0 and a RecyclerView at index
      // 4.
      case  LAYOUT_BOTTOMSHEETAIPROMTS: {
        if (!"layout/bottom_sheet_ai_promts_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for bottom_sheet_ai_promts is invalid. Received: "));
        }
        Object viewsWithIds = BottomSheetAiPromtsBindingImpl.sViewsWithIds;
        // Count 6 with indices 0 to 5. The constructor takes entries 5, 3, 4 and 0, in that order.
        Object[] bindings = ViewDataBinding.K(view, 6, null, BottomSheetAiPromtsBindingImpl.sViewsWithIds);
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        ImageView imageView3 = (ImageView) bindings[3];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        BottomSheetAiPromtsBindingImpl binding = new BottomSheetAiPromtsBindingImpl(null, view, linearLayout5,
            imageView3, recyclerView4, constraintLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form whose root at index 0 is a CoordinatorLayout rather than a ConstraintLayout or
      // RelativeLayout.
      case  LAYOUT_BOTTOMSHEETREWARDADSSERVICE: {
        if (!"layout/bottom_sheet_reward_ads_service_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for bottom_sheet_reward_ads_service is invalid. Received: "));
        }
        Object viewsWithIds = BottomSheetRewardAdsServiceBindingImpl.sViewsWithIds;
        // Count 12 with indices 0 to 11. The constructor takes the LinearLayouts at 11 and 6 and
        // the CoordinatorLayout at 0.
        Object[] bindings = ViewDataBinding.K(view, 12, null, BottomSheetRewardAdsServiceBindingImpl.sViewsWithIds);
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        Guideline guideline2 = (Guideline) bindings[2];
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        LottieAnimationView animationView8 = (LottieAnimationView) bindings[8];
        CoordinatorLayout coordinatorLayout0 = (CoordinatorLayout) bindings[0];
        TextView textView4 = (TextView) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        TextView textView9 = (TextView) bindings[9];
        TextView textView10 = (TextView) bindings[10];
        BottomSheetRewardAdsServiceBindingImpl binding = new BottomSheetRewardAdsServiceBindingImpl(null, view,
            linearLayout11, linearLayout6, coordinatorLayout0);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_BOTTOMSHEETSELECTICONCUSTOM: {
        if ("layout/bottom_sheet_select_icon_custom_0".equals(tag)) {
          return new BottomSheetSelectIconCustomBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for bottom_sheet_select_icon_custom is invalid. Received: "));
      }
      // Same shape as the reward-ads service sheet, but its root at index 0 is a ConstraintLayout
      // and it uses eleven entries.
      case  LAYOUT_BOTTOMSHEETVIEWREWARDADS: {
        if (!"layout/bottom_sheet_view_reward_ads_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for bottom_sheet_view_reward_ads is invalid. Received: "));
        }
        Object viewsWithIds = BottomSheetViewRewardAdsBindingImpl.sViewsWithIds;
        // Count 11 with indices 0 to 10. Five entries go to the constructor: 10, 5, 0, 6 and
        // finally the TextView at 9.
        Object[] bindings = ViewDataBinding.K(view, 11, null, BottomSheetViewRewardAdsBindingImpl.sViewsWithIds);
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        Guideline guideline1 = (Guideline) bindings[1];
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        LottieAnimationView animationView7 = (LottieAnimationView) bindings[7];
        TextView textView3 = (TextView) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        TextView textView8 = (TextView) bindings[8];
        TextView textView9 = (TextView) bindings[9];
        BottomSheetViewRewardAdsBindingImpl binding = new BottomSheetViewRewardAdsBindingImpl(null, view,
            linearLayout10, linearLayout5, constraintLayout0, linearLayout6, textView9);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Short form for dialog_ads_onboarding.
      case  LAYOUT_DIALOGADSONBOARDING: {
        if ("layout/dialog_ads_onboarding_0".equals(tag)) {
          return new DialogAdsOnboardingBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_ads_onboarding is invalid. Received: "));
      }
      // Short form for dialog_ask_permission_overlay. A mismatched tag throws before any binding
      // is built.
      case  LAYOUT_DIALOGASKPERMISSIONOVERLAY: {
        if ("layout/dialog_ask_permission_overlay_0".equals(tag)) {
          return new DialogAskPermissionOverlayBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_ask_permission_overlay is invalid. Received: "));
      }
      // Long form with three TextInputLayout and TextInputEditText pairs, at indices 3 and 4, 5
      // and 6, and 7 and 8, under a ScrollView root at index 0.
      case  LAYOUT_DIALOGCHANGEPASSWORD: {
        if (!"layout/dialog_change_password_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_change_password is invalid. Received: "));
        }
        Object viewsWithIds = DialogChangePasswordBindingImpl.sViewsWithIds;
        // Count 14 with indices 0 to 13. The ScrollView at 0 is also passed to the constructor as
        // scrollView0.
        Object[] bindings = ViewDataBinding.K(view, 14, null, DialogChangePasswordBindingImpl.sViewsWithIds);
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        ImageView imageView13 = (ImageView) bindings[13];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        TextInputEditText editText8 = (TextInputEditText) bindings[8];
        TextInputEditText editText6 = (TextInputEditText) bindings[6];
        TextInputEditText editText4 = (TextInputEditText) bindings[4];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        ScrollView scrollView0 = (ScrollView) bindings[0];
        TextInputLayout inputLayout7 = (TextInputLayout) bindings[7];
        TextInputLayout inputLayout5 = (TextInputLayout) bindings[5];
        TextInputLayout inputLayout3 = (TextInputLayout) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        TextView textView10 = (TextView) bindings[10];
        TextView textView12 = (TextView) bindings[12];
        // The three edit texts are passed as 8, 6, 4 and the three layouts as 7, 5, 3, in
        // descending index order. Because each trio shares a type, only this order keeps each
        // field on the right view.
        DialogChangePasswordBindingImpl binding = new DialogChangePasswordBindingImpl(null, view, linearLayout9,
            imageView13, linearLayout11, editText8, editText6, editText4, linearLayout1, scrollView0, inputLayout7,
            inputLayout5, inputLayout3);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Short form for dialog_change_profile.
      case  LAYOUT_DIALOGCHANGEPROFILE: {
        if ("layout/dialog_change_profile_0".equals(tag)) {
          return new DialogChangeProfileBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_change_profile is invalid. Received: "));
      }
      // Short form for dialog_chat_setting.
      case  LAYOUT_DIALOGCHATSETTING: {
        if ("layout/dialog_chat_setting_0".equals(tag)) {
          return new DialogChatSettingBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_chat_setting is invalid. Received: "));
      }
      // Short form for dialog_choose_assistant.
      case  LAYOUT_DIALOGCHOOSEASSISTANT: {
        if ("layout/dialog_choose_assistant_0".equals(tag)) {
          return new DialogChooseAssistantBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_choose_assistant is invalid. Received: "));
      }
      // Long form with seven entries, three of them ConstraintLayouts at indices 0, 1 and 5.
      case  LAYOUT_DIALOGCONNECTINTERNETFAIL: {
        if (!"layout/dialog_connect_internet_fail_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_connect_internet_fail is invalid. Received: "));
        }
        Object viewsWithIds = DialogConnectInternetFailBindingImpl.sViewsWithIds;
        // Count 7 with indices 0 to 6. The constructor takes imageView3 and the ConstraintLayouts
        // at 0 and 1.
        Object[] bindings = ViewDataBinding.K(view, 7, null, DialogConnectInternetFailBindingImpl.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        ImageView imageView2 = (ImageView) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        TextView textView6 = (TextView) bindings[6];
        DialogConnectInternetFailBindingImpl binding = new DialogConnectInternetFailBindingImpl(null, view,
            imageView3, constraintLayout0, constraintLayout1);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form whose array holds a MaterialRatingBar at index 6 and a plain EditText at index
      // 8.
      case  LAYOUT_DIALOGCUSTOMRATEBAR: {
        if (!"layout/dialog_custom_ratebar_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_custom_ratebar is invalid. Received: "));
        }
        Object viewsWithIds = DialogCustomRatebarBindingImpl.sViewsWithIds;
        // Count 11 with indices 0 to 10. The TextViews at 10 and 9 are passed first, ahead of the
        // EditText and ImageView.
        Object[] bindings = ViewDataBinding.K(view, 11, null, DialogCustomRatebarBindingImpl.sViewsWithIds);
        TextView textView10 = (TextView) bindings[10];
        TextView textView9 = (TextView) bindings[9];
        EditText editText8 = (EditText) bindings[8];
        ImageView imageView2 = (ImageView) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
        MaterialRatingBar ratingBar6 = (MaterialRatingBar) bindings[6];
        TextView textView7 = (TextView) bindings[7];
        TextView textView3 = (TextView) bindings[3];
        TextView textView5 = (TextView) bindings[5];
        DialogCustomRatebarBindingImpl binding = new DialogCustomRatebarBindingImpl(null, view, textView10, textView9,
            editText8, imageView2, constraintLayout0, constraintLayout1, ratingBar6);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form whose index 1 holds an EyebrowsVideoView, cast to that type here.
      case  LAYOUT_DIALOGINSTRUCTCHATPDF: {
        if (!"layout/dialog_instruct_chat_pdf_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_instruct_chat_pdf is invalid. Received: "));
        }
        Object viewsWithIds = DialogInstructChatPdfBindingImpl.sViewsWithIds;
        // Count 9 with indices 0 to 8. The ConstraintLayout root at 0 is the fourth view argument
        // and the video view at 1 is the last.
        Object[] bindings = ViewDataBinding.K(view, 9, null, DialogInstructChatPdfBindingImpl.sViewsWithIds);
        ImageView imageView8 = (ImageView) bindings[8];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        Guideline guideline2 = (Guideline) bindings[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TextView textView4 = (TextView) bindings[4];
        TextView textView6 = (TextView) bindings[6];
        TextView textView3 = (TextView) bindings[3];
        EyebrowsVideoView videoView1 = (EyebrowsVideoView) bindings[1];
        DialogInstructChatPdfBindingImpl binding = new DialogInstructChatPdfBindingImpl(null, view, imageView8,
            linearLayout5, linearLayout7, constraintLayout0, videoView1);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with the smallest array in the file: count 2, the ConstraintLayout root at 0 and
      // a TypeWriterTextView at 1, both passed to the constructor.
      case  LAYOUT_DIALOGINSTRUCTCHATSPICIAL: {
        if (!"layout/dialog_instruct_chat_spicial_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_instruct_chat_spicial is invalid. Received: "));
        }
        Object viewsWithIds = DialogInstructChatSpicialBindingImpl.sViewsWithIds;
        Object[] bindings = ViewDataBinding.K(view, 2, null, DialogInstructChatSpicialBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TypeWriterTextView typeWriterView1 = (TypeWriterTextView) bindings[1];
        DialogInstructChatSpicialBindingImpl binding = new DialogInstructChatSpicialBindingImpl(null, view,
            constraintLayout0, typeWriterView1);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form that mirrors dialog_instruct_chat_pdf, with a video view at index 1 and a
      // Guideline at 2, plus a MaterialCardView at 6.
      case  LAYOUT_DIALOGINSTRUCTQUICKACTION: {
        if (!"layout/dialog_instruct_quick_action_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_instruct_quick_action is invalid. Received: "));
        }
        Object viewsWithIds = DialogInstructQuickActionBindingImpl.sViewsWithIds;
        // Count 9 with indices 0 to 8. The constructor takes entries 6, 5, 7, 0, 8 and 1, in that
        // order.
        Object[] bindings = ViewDataBinding.K(view, 9, null, DialogInstructQuickActionBindingImpl.sViewsWithIds);
        MaterialCardView cardView6 = (MaterialCardView) bindings[6];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        Guideline guideline2 = (Guideline) bindings[2];
        ImageView imageView7 = (ImageView) bindings[7];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
        TextView textView4 = (TextView) bindings[4];
        TextView textView8 = (TextView) bindings[8];
        TextView textView3 = (TextView) bindings[3];
        EyebrowsVideoView videoView1 = (EyebrowsVideoView) bindings[1];
        DialogInstructQuickActionBindingImpl binding = new DialogInstructQuickActionBindingImpl(null, view, cardView6,
            linearLayout5, imageView7, constraintLayout0, textView8, videoView1);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form for dialog_loading, whose binding is built differently from the other long-form
      // cases.
      case  LAYOUT_DIALOGLOADING: {
        if (!"layout/dialog_loading_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_loading is invalid. Received: "));
        }
        Object viewsWithIds = DialogLoadingBindingImpl.sViewsWithIds;
        // Count 4 with indices 0 to 3: a LottieAnimationView at 1, a LinearLayout at 2 and a
        // TextView at 3.
        Object[] bindings = ViewDataBinding.K(view, 4, null, DialogLoadingBindingImpl.sViewsWithIds);
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LottieAnimationView animationView1 = (LottieAnimationView) bindings[1];
        TextView textView3 = (TextView) bindings[3];
        // DialogLoadingBindingImpl is constructed from the view, 0 and null. No array entry is
        // passed to it.
        DialogLoadingBindingImpl binding = new DialogLoadingBindingImpl(view, 0, null);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Just above, the root tag is cleared through bindings[0] cast to ConstraintLayout, not
        // through rootView. A root of any other type would throw ClassCastException at that cast.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with twenty-two entries and a RelativeLayout root at index 0 whose tag is
      // cleared through the array.
      case  LAYOUT_DIALOGSETTINGAPP: {
        if (!"layout/dialog_setting_app_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_setting_app is invalid. Received: "));
        }
        Object viewsWithIds = DialogSettingAppBindingImpl.sViewsWithIds;
        // Count 22 with indices 0 to 21. Fifteen views go to the constructor, nine of them
        // LinearLayouts, so their positional order matters most here.
        Object[] bindings = ViewDataBinding.K(view, 22, null, DialogSettingAppBindingImpl.sViewsWithIds);
        MaterialCardView cardView5 = (MaterialCardView) bindings[5];
        ImageView imageView3 = (ImageView) bindings[3];
        MaterialCardView cardView7 = (MaterialCardView) bindings[7];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
        LinearLayout linearLayout19 = (LinearLayout) bindings[19];
        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
        LinearLayout linearLayout14 = (LinearLayout) bindings[14];
        LinearLayout linearLayout16 = (LinearLayout) bindings[16];
        LinearLayout linearLayout13 = (LinearLayout) bindings[13];
        LinearLayout linearLayout15 = (LinearLayout) bindings[15];
        LinearLayout linearLayout17 = (LinearLayout) bindings[17];
        ImageView imageView1 = (ImageView) bindings[1];
        ImageView imageView6 = (ImageView) bindings[6];
        FrameLayout frameLayout21 = (FrameLayout) bindings[21];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        TextView textView11 = (TextView) bindings[11];
        TextView textView9 = (TextView) bindings[9];
        TextView textView20 = (TextView) bindings[20];
        TextView textView18 = (TextView) bindings[18];
        DialogSettingAppBindingImpl binding = new DialogSettingAppBindingImpl(null, view, imageView3, linearLayout10,
            linearLayout19, linearLayout12, linearLayout14, linearLayout16, linearLayout13, linearLayout15,
            linearLayout17, frameLayout21, linearLayout4, textView11, textView20, textView18);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Called after the index-0 RelativeLayout's tag is cleared, in the same order the other
        // long-form cases use.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with four entries; its index 2 holds an AnimatedRecordingView.
      case  LAYOUT_DIALOGSHOWRMSSPEECH: {
        if (!"layout/dialog_show_rms_speech_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_show_rms_speech is invalid. Received: "));
        }
        Object viewsWithIds = DialogShowRmsSpeechBindingImpl.sViewsWithIds;
        // Count 4 with indices 0 to 3. Only imageView3 and the recording view at 2 reach the
        // constructor; the root at 0 only has its tag cleared.
        Object[] bindings = ViewDataBinding.K(view, 4, null, DialogShowRmsSpeechBindingImpl.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        AnimatedRecordingView recordingView2 = (AnimatedRecordingView) bindings[2];
        MaterialCardView cardView1 = (MaterialCardView) bindings[1];
        DialogShowRmsSpeechBindingImpl binding = new DialogShowRmsSpeechBindingImpl(null, view, imageView3,
            recordingView2);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with a ZoomLayout at index 1 and a RelativeLayout at 2, under a ConstraintLayout
      // root.
      case  LAYOUT_DIALOGVIEWIMAGE: {
        if (!"layout/dialog_view_image_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for dialog_view_image is invalid. Received: "));
        }
        Object viewsWithIds = DialogViewImageBindingImpl.sViewsWithIds;
        // Count 5 with indices 0 to 4. The constructor takes only the two ImageViews, at 4 and
        // then at 3.
        Object[] bindings = ViewDataBinding.K(view, 5, null, DialogViewImageBindingImpl.sViewsWithIds);
        ImageView imageView4 = (ImageView) bindings[4];
        ZoomLayout zoomLayout1 = (ZoomLayout) bindings[1];
        ImageView imageView3 = (ImageView) bindings[3];
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[2];
        DialogViewImageBindingImpl binding = new DialogViewImageBindingImpl(null, view, imageView4, imageView3);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form for the largest layout handled here, with forty-eight array entries.
      case  LAYOUT_FRAGMENTCHATMAIN: {
        if (!"layout/fragment_chat_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_chat_main is invalid. Received: "));
        }
        Object viewsWithIds = FragmentChatMainBindingImpl.sViewsWithIds;
        // Count 48 with indices 0 to 47; imageView47 reads the last slot. Adding a view at index
        // 48 would need this count raised to 49.
        Object[] bindings = ViewDataBinding.K(view, 48, null, FragmentChatMainBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[16];
        ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
        ConstraintLayout constraintLayout19 = (ConstraintLayout) bindings[19];
        ConstraintLayout constraintLayout25 = (ConstraintLayout) bindings[25];
        LinearLayout linearLayout29 = (LinearLayout) bindings[29];
        LinearLayout linearLayout33 = (LinearLayout) bindings[33];
        LinearLayout linearLayout37 = (LinearLayout) bindings[37];
        LinearLayout linearLayout41 = (LinearLayout) bindings[41];
        ImageView imageView2 = (ImageView) bindings[2];
        ConstraintLayout constraintLayout22 = (ConstraintLayout) bindings[22];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        Guideline guideline18 = (Guideline) bindings[18];
        Guideline guideline15 = (Guideline) bindings[15];
        Guideline guideline21 = (Guideline) bindings[21];
        Guideline guideline27 = (Guideline) bindings[27];
        Guideline guideline24 = (Guideline) bindings[24];
        ImageView imageView26 = (ImageView) bindings[26];
        ImageView imageView10 = (ImageView) bindings[10];
        ImageView imageView47 = (ImageView) bindings[47];
        ImageView imageView17 = (ImageView) bindings[17];
        ImageView imageView14 = (ImageView) bindings[14];
        ImageView imageView20 = (ImageView) bindings[20];
        ImageView imageView30 = (ImageView) bindings[30];
        ImageView imageView34 = (ImageView) bindings[34];
        ImageView imageView38 = (ImageView) bindings[38];
        ImageView imageView42 = (ImageView) bindings[42];
        ImageView imageView8 = (ImageView) bindings[8];
        ImageView imageView9 = (ImageView) bindings[9];
        ImageView imageView23 = (ImageView) bindings[23];
        FrameLayout frameLayout28 = (FrameLayout) bindings[28];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        ConstraintLayout constraintLayout46 = (ConstraintLayout) bindings[46];
        MaterialCardView cardView7 = (MaterialCardView) bindings[7];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        LottieAnimationView animationView5 = (LottieAnimationView) bindings[5];
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        RecyclerView recyclerView45 = (RecyclerView) bindings[45];
        TextView textView11 = (TextView) bindings[11];
        TextView textView12 = (TextView) bindings[12];
        TextView textView4 = (TextView) bindings[4];
        TextView textView32 = (TextView) bindings[32];
        TextView textView36 = (TextView) bindings[36];
        TextView textView40 = (TextView) bindings[40];
        TextView textView44 = (TextView) bindings[44];
        TextView textView31 = (TextView) bindings[31];
        TextView textView35 = (TextView) bindings[35];
        TextView textView39 = (TextView) bindings[39];
        TextView textView43 = (TextView) bindings[43];
        // Thirty views follow null and view. They include five ConstraintLayouts and eight
        // TextViews that share a type, so only the parameter order keeps each one on its intended
        // field.
        FragmentChatMainBindingImpl binding = new FragmentChatMainBindingImpl(null, view, constraintLayout16,
            constraintLayout13, constraintLayout19, constraintLayout25, linearLayout29, linearLayout33,
            linearLayout37, linearLayout41, imageView2, constraintLayout22, imageView30, imageView34, imageView38,
            imageView42, frameLayout28, linearLayout3, constraintLayout46, cardView7, animationView5,
            relativeLayout0, recyclerView45, textView4, textView32, textView36, textView40, textView44, textView31,
            textView35, textView39, textView43);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form whose index 9 holds a PullRefreshLayout wrapping a NestedScrollView at 10 and a
      // RecyclerView at 11.
      case  LAYOUT_FRAGMENTHISTORYGROUPCHAT: {
        if (!"layout/fragment_history_group_chat_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_history_group_chat is invalid. Received: "));
        }
        Object viewsWithIds = FragmentHistoryGroupChatBindingImpl.sViewsWithIds;
        // Count 16 with indices 0 to 15. The root at 0 is a ConstraintLayout and is only
        // tag-cleared, not passed to the constructor.
        Object[] bindings = ViewDataBinding.K(view, 16, null, FragmentHistoryGroupChatBindingImpl.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        ImageView imageView6 = (ImageView) bindings[6];
        ImageView imageView13 = (ImageView) bindings[13];
        ImageView imageView4 = (ImageView) bindings[4];
        ImageView imageView5 = (ImageView) bindings[5];
        FrameLayout frameLayout15 = (FrameLayout) bindings[15];
        ConstraintLayout constraintLayout12 = (ConstraintLayout) bindings[12];
        MaterialCardView cardView3 = (MaterialCardView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        NestedScrollView nestedScrollView10 = (NestedScrollView) bindings[10];
        PullRefreshLayout refreshLayout9 = (PullRefreshLayout) bindings[9];
        RecyclerView recyclerView11 = (RecyclerView) bindings[11];
        TextView textView7 = (TextView) bindings[7];
        TextView textView14 = (TextView) bindings[14];
        TextView textView8 = (TextView) bindings[8];
        FragmentHistoryGroupChatBindingImpl binding = new FragmentHistoryGroupChatBindingImpl(null, view, imageView2,
            frameLayout15, constraintLayout12, cardView3, nestedScrollView10, refreshLayout9, recyclerView11);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with two plain EditTexts at indices 5 and 6 inside a NestedScrollView at index
      // 1.
      case  LAYOUT_FRAGMENTLOGIN: {
        if (!"layout/fragment_login_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_login is invalid. Received: "));
        }
        Object viewsWithIds = FragmentLoginBindingImpl.sViewsWithIds;
        // Count 11 with indices 0 to 10. editText5 is passed before editText6, and the
        // RelativeLayout root at 0 only has its tag cleared.
        Object[] bindings = ViewDataBinding.K(view, 11, null, FragmentLoginBindingImpl.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        TextView textView7 = (TextView) bindings[7];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        AnimatedGradientTextView gradientTextView10 = (AnimatedGradientTextView) bindings[10];
        EditText editText5 = (EditText) bindings[5];
        EditText editText6 = (EditText) bindings[6];
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        NestedScrollView nestedScrollView1 = (NestedScrollView) bindings[1];
        FragmentLoginBindingImpl binding = new FragmentLoginBindingImpl(null, view, imageView2, linearLayout4,
            linearLayout3, textView7, linearLayout8, gradientTextView10, editText5, editText6, nestedScrollView1);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with a Switch at index 14, a DragDropSwipeRecyclerView at 33 and ordinary
      // RecyclerViews at 31 and 34.
      case  LAYOUT_FRAGMENTMAINPROMT: {
        if (!"layout/fragment_main_promt_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_main_promt is invalid. Received: "));
        }
        Object viewsWithIds = FragmentMainPromtBindingImpl.sViewsWithIds;
        // Count 36 with indices 0 to 35. Two LottieAnimationViews appear, at 5 and 35, and only
        // the one at 5 is passed on.
        Object[] bindings = ViewDataBinding.K(view, 36, null, FragmentMainPromtBindingImpl.sViewsWithIds);
        LottieAnimationView animationView35 = (LottieAnimationView) bindings[35];
        ConstraintLayout constraintLayout18 = (ConstraintLayout) bindings[18];
        ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
        ConstraintLayout constraintLayout21 = (ConstraintLayout) bindings[21];
        ConstraintLayout constraintLayout27 = (ConstraintLayout) bindings[27];
        ImageView imageView2 = (ImageView) bindings[2];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[8];
        ConstraintLayout constraintLayout24 = (ConstraintLayout) bindings[24];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        Guideline guideline13 = (Guideline) bindings[13];
        Guideline guideline9 = (Guideline) bindings[9];
        Guideline guideline20 = (Guideline) bindings[20];
        Guideline guideline17 = (Guideline) bindings[17];
        Guideline guideline23 = (Guideline) bindings[23];
        Guideline guideline29 = (Guideline) bindings[29];
        Guideline guideline26 = (Guideline) bindings[26];
        ImageView imageView28 = (ImageView) bindings[28];
        ImageView imageView19 = (ImageView) bindings[19];
        ImageView imageView16 = (ImageView) bindings[16];
        ImageView imageView22 = (ImageView) bindings[22];
        ImageView imageView10 = (ImageView) bindings[10];
        ImageView imageView25 = (ImageView) bindings[25];
        FrameLayout frameLayout30 = (FrameLayout) bindings[30];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        LinearLayout linearLayout32 = (LinearLayout) bindings[32];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        LottieAnimationView animationView5 = (LottieAnimationView) bindings[5];
        RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
        PullRefreshLayout refreshLayout6 = (PullRefreshLayout) bindings[6];
        RecyclerView recyclerView31 = (RecyclerView) bindings[31];
        DragDropSwipeRecyclerView dragDropRecyclerView33 = (DragDropSwipeRecyclerView) bindings[33];
        RecyclerView recyclerView34 = (RecyclerView) bindings[34];
        Switch switch14 = (Switch) bindings[14];
        TextView textView11 = (TextView) bindings[11];
        TextView textView12 = (TextView) bindings[12];
        TextView textView4 = (TextView) bindings[4];
        // The three list views are passed as 31, 33, 34 in index order, after the refresh layout
        // from index 6.
        FragmentMainPromtBindingImpl binding = new FragmentMainPromtBindingImpl(null, view, constraintLayout18,
            constraintLayout15, constraintLayout21, constraintLayout27, imageView2, constraintLayout8,
            constraintLayout24, frameLayout30, linearLayout3, linearLayout32, animationView5, relativeLayout0,
            refreshLayout6, recyclerView31, dragDropRecyclerView33, recyclerView34, switch14, textView4);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form whose root at index 0 is a NestedScrollView, cleared through the array.
      case  LAYOUT_FRAGMENTPROMTS: {
        if (!"layout/fragment_promts_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_promts is invalid. Received: "));
        }
        Object viewsWithIds = FragmentPromtsBindingImpl.sViewsWithIds;
        // Count 4 with indices 0 to 3. The constructor takes the LinearLayout, the
        // DragDropSwipeRecyclerView and the RecyclerView in index order.
        Object[] bindings = ViewDataBinding.K(view, 4, null, FragmentPromtsBindingImpl.sViewsWithIds);
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        DragDropSwipeRecyclerView dragDropRecyclerView2 = (DragDropSwipeRecyclerView) bindings[2];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        FragmentPromtsBindingImpl binding = new FragmentPromtsBindingImpl(null, view, linearLayout1,
            dragDropRecyclerView2, recyclerView3);
        binding.mDirtyFlags = -1L;
        ((NestedScrollView) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with five EditTexts at indices 6 to 10.
      case  LAYOUT_FRAGMENTREGISTER: {
        if (!"layout/fragment_register_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_register is invalid. Received: "));
        }
        Object viewsWithIds = FragmentRegisterBindingImpl.sViewsWithIds;
        // Count 14 with indices 0 to 13. The edit texts are passed as 10, 8, 6, 9, 7, not in index
        // order, and that sequence must match the constructor's parameters.
        Object[] bindings = ViewDataBinding.K(view, 14, null, FragmentRegisterBindingImpl.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
        AnimatedGradientTextView gradientTextView13 = (AnimatedGradientTextView) bindings[13];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        EditText editText10 = (EditText) bindings[10];
        EditText editText8 = (EditText) bindings[8];
        EditText editText6 = (EditText) bindings[6];
        EditText editText9 = (EditText) bindings[9];
        EditText editText7 = (EditText) bindings[7];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout12 = (LinearLayout) bindings[12];
        NestedScrollView nestedScrollView1 = (NestedScrollView) bindings[1];
        FragmentRegisterBindingImpl binding = new FragmentRegisterBindingImpl(null, view, imageView3, linearLayout5,
            linearLayout4, gradientTextView13, linearLayout11, editText10, editText8, editText6, editText9,
            editText7, linearLayout2, nestedScrollView1);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with a single EditText at index 4 and a NestedScrollView at 1.
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if (!"layout/fragment_reset_password_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for fragment_reset_password is invalid. Received: "));
        }
        Object viewsWithIds = FragmentResetPasswordBindingImpl.sViewsWithIds;
        // Count 8 with indices 0 to 7. The gradient text view at 7 is passed third, between
        // linearLayout5 and the edit text.
        Object[] bindings = ViewDataBinding.K(view, 8, null, FragmentResetPasswordBindingImpl.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        AnimatedGradientTextView gradientTextView7 = (AnimatedGradientTextView) bindings[7];
        EditText editText4 = (EditText) bindings[4];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        NestedScrollView nestedScrollView1 = (NestedScrollView) bindings[1];
        FragmentResetPasswordBindingImpl binding = new FragmentResetPasswordBindingImpl(null, view, imageView3,
            linearLayout5, gradientTextView7, editText4, linearLayout2, nestedScrollView1);
        binding.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form with a MessageView at 3 and a HorizontalScrollView at 6 among nine entries.
      case  LAYOUT_GPTCONTENTITEM: {
        if (!"layout/gpt_content_item_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for gpt_content_item is invalid. Received: "));
        }
        Object viewsWithIds = GptContentItemBindingImpl.sViewsWithIds;
        // Count 9 with indices 0 to 8. The constructor takes only the two MaterialCardViews at 7
        // and 8 and the TextView at 4.
        Object[] bindings = ViewDataBinding.K(view, 9, null, GptContentItemBindingImpl.sViewsWithIds);
        ImageView imageView1 = (ImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        MaterialCardView cardView7 = (MaterialCardView) bindings[7];
        MaterialCardView cardView8 = (MaterialCardView) bindings[8];
        MessageView messageView3 = (MessageView) bindings[3];
        TextView textView5 = (TextView) bindings[5];
        HorizontalScrollView horizontalScrollView6 = (HorizontalScrollView) bindings[6];
        TextView textView4 = (TextView) bindings[4];
        GptContentItemBindingImpl binding = new GptContentItemBindingImpl(null, view, cardView7, cardView8,
            textView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form in which the MaterialCardView at index 0 is both passed to the constructor and
      // the root whose tag rootView clears.
      case  LAYOUT_ITEMCATEPROMTS: {
        if (!"layout/item_cate_promts_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_cate_promts is invalid. Received: "));
        }
        Object viewsWithIds = ItemCatePromtsBindingImpl.sViewsWithIds;
        // Count 4 with indices 0 to 3. All four entries go to the constructor, in the order 2, 1,
        // 0, 3.
        Object[] bindings = ViewDataBinding.K(view, 4, null, ItemCatePromtsBindingImpl.sViewsWithIds);
        ImageView imageView2 = (ImageView) bindings[2];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        MaterialCardView cardView0 = (MaterialCardView) bindings[0];
        TextView textView3 = (TextView) bindings[3];
        ItemCatePromtsBindingImpl binding = new ItemCatePromtsBindingImpl(null, view, imageView2, linearLayout1,
            cardView0, textView3);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form in which every one of the four entries is passed: the ImageView at 3, then the
      // card at 0, then the TextViews at 1 and 2.
      case  LAYOUT_ITEMGROUPCHAT: {
        if (!"layout/item_group_chat_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_group_chat is invalid. Received: "));
        }
        Object viewsWithIds = ItemGroupChatBindingImpl.sViewsWithIds;
        // Count 4 with indices 0 to 3.
        Object[] bindings = ViewDataBinding.K(view, 4, null, ItemGroupChatBindingImpl.sViewsWithIds);
        ImageView imageView3 = (ImageView) bindings[3];
        MaterialCardView cardView0 = (MaterialCardView) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        ItemGroupChatBindingImpl binding = new ItemGroupChatBindingImpl(null, view, imageView3, cardView0,
            textView1, textView2);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form differing from item_group_chat by having no ImageView: three entries, all passed
      // in index order.
      case  LAYOUT_ITEMGROUPCHAT2: {
        if (!"layout/item_group_chat_2_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_group_chat_2 is invalid. Received: "));
        }
        Object viewsWithIds = ItemGroupChat2BindingImpl.sViewsWithIds;
        // Count 3 with indices 0 to 2.
        Object[] bindings = ViewDataBinding.K(view, 3, null, ItemGroupChat2BindingImpl.sViewsWithIds);
        MaterialCardView cardView0 = (MaterialCardView) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        ItemGroupChat2BindingImpl binding = new ItemGroupChat2BindingImpl(null, view, cardView0, textView1,
            textView2);
        binding.mDirtyFlags = -1L;
        binding.rootView.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Long form whose root at index 0 is a ConstraintLayout cleared through the array, with a
      // MaterialCardView at 1.
      case  LAYOUT_ITEMICONCUSTOM: {
        if (!"layout/item_icon_custom_0".equals(tag)) {
          throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_icon_custom is invalid. Received: "));
        }
        Object viewsWithIds = ItemIconCustomBindingImpl.sViewsWithIds;
        // Count 4 with indices 0 to 3. Only the ImageView at 3 and the inner ConstraintLayout at 2
        // reach the constructor.
        Object[] bindings = ViewDataBinding.K(view, 4, null, ItemIconCustomBindingImpl.sViewsWithIds);
        MaterialCardView cardView1 = (MaterialCardView) bindings[1];
        ImageView imageView3 = (ImageView) bindings[3];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        ItemIconCustomBindingImpl binding = new ItemIconCustomBindingImpl(null, view, imageView3, constraintLayout2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // The six inline native ad layouts, numbers 45 to 50, all take the short form with a
      // one-argument constructor.
      case  LAYOUT_ITEMINLINENATIVEADFIX: {
        if ("layout/item_inline_native_ad_fix_0".equals(tag)) {
          return new ItemInlineNativeAdFixBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_inline_native_ad_fix is invalid. Received: "));
      }
      case  LAYOUT_ITEMINLINENATIVEADLARGE: {
        if ("layout/item_inline_native_ad_large_0".equals(tag)) {
          return new ItemInlineNativeAdLargeBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_inline_native_ad_large is invalid. Received: "));
      }
      case  LAYOUT_ITEMINLINENATIVEADPROMPT: {
        if ("layout/item_inline_native_ad_prompt_0".equals(tag)) {
          return new ItemInlineNativeAdPromptBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_inline_native_ad_prompt is invalid. Received: "));
      }
      case  LAYOUT_ITEMINLINENATIVEADSMALL: {
        if ("layout/item_inline_native_ad_small_0".equals(tag)) {
          return new ItemInlineNativeAdSmallBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_inline_native_ad_small is invalid. Received: "));
      }
      case  LAYOUT_ITEMINLINENATIVEADS: {
        if ("layout/item_inline_native_ads_0".equals(tag)) {
          return new ItemInlineNativeAdsBindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_inline_native_ads is invalid. Received: "));
      }
      case  LAYOUT_ITEMINLINENATIVEADS2: {
        if ("layout/item_inline_native_ads_2_0".equals(tag)) {
          return new ItemInlineNativeAds2BindingImpl(view);
        }
        throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_inline_native_ads_2 is invalid. Received: "));
      }
      // Reached for any number outside 1 to 50, since every number in that range has a case above.
      default:
        return null;
    }
  }

  /**
   * Lists the mappers this one depends on. Each call builds a new list holding new mapper
   * instances, so callers may change the list without affecting later calls.
   */
  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    // The base-adapters mapper comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the gun0912.tedimagepicker package, added second.
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout resource id and its inflated view into a binding. An unknown id returns null
   * without the view's tag ever being read. A known id with a null tag throws RuntimeException,
   * and a known id with the wrong tag string throws IllegalArgumentException from the matching
   * case.
   */
  @Override
  public final ViewDataBinding b(int mappedLayoutId, View view) {
    // SparseIntArray.get returns 0 when the id was never put in the static block, and that 0 is
    // the signal for an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(mappedLayoutId);
    // Local numbers start at 1, so this test separates known layouts from unknown ones. Unknown
    // ids skip straight to the final return null.
    if (localizedLayoutId > 0) {
      // Read once and then passed to whichever branch handles the number, so every case compares
      // the same value.
      final Object tag = view.getTag();
      // Enforced only for known layouts. A view with no tag and an unknown id still gets null
      // back, not an exception.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local layout ids are handled in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Worked numbers for the block: local 1 gives (1 - 1) / 50 = 0, local 50 gives 49 / 50 = 0,
      // local 51 gives 50 / 50 = 1 and local 64 gives 63 / 50 = 1.
      if (block == 0) {
        return getDataBinderForFirstLayouts(view, localizedLayoutId, tag);
      }
      // Block 1 is handled inline rather than through a second helper, and covers numbers 51 to 64
      // today.
      if (block == 1) {
        switch(localizedLayoutId) {
          // Long form with a plain View at index 1, cast only to View, and two Guidelines at 4 and
          // 5.
          case  LAYOUT_ITEMPROMTSMAIN: {
            if (!"layout/item_promts_main_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_promts_main is invalid. Received: "));
            }
            Object viewsWithIds = ItemPromtsMainBindingImpl.sViewsWithIds;
            // Count 10 with indices 0 to 9. The plain View at 1 is passed last, after the two
            // TextViews.
            Object[] bindings = ViewDataBinding.K(view, 10, null, ItemPromtsMainBindingImpl.sViewsWithIds);
            MaterialCardView cardView2 = (MaterialCardView) bindings[2];
            Guideline guideline4 = (Guideline) bindings[4];
            Guideline guideline5 = (Guideline) bindings[5];
            ImageView imageView3 = (ImageView) bindings[3];
            ImageView imageView8 = (ImageView) bindings[8];
            ImageView imageView9 = (ImageView) bindings[9];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView6 = (TextView) bindings[6];
            TextView textView7 = (TextView) bindings[7];
            View boundView1 = (View) bindings[1];
            ItemPromtsMainBindingImpl binding = new ItemPromtsMainBindingImpl(null, view, cardView2, imageView3,
                imageView8, imageView9, constraintLayout0, textView6, textView7, boundView1);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            // Stores the binding on the view under the dataBinding tag key instead of calling
            // setRootTag. item_quick_prompt_result, item_setting_chat and both popup menus use
            // this form too.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // Long form whose root at index 0 is a LinearLayout. All three entries go to the
          // constructor in index order.
          case  LAYOUT_ITEMQUICKPROMPTRESULT: {
            if (!"layout/item_quick_prompt_result_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_quick_prompt_result is invalid. Received: "));
            }
            Object viewsWithIds = ItemQuickPromptResultBindingImpl.sViewsWithIds;
            // Count 3 with indices 0 to 2.
            Object[] bindings = ViewDataBinding.K(view, 3, null, ItemQuickPromptResultBindingImpl.sViewsWithIds);
            LinearLayout linearLayout0 = (LinearLayout) bindings[0];
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            ItemQuickPromptResultBindingImpl binding = new ItemQuickPromptResultBindingImpl(null, view,
                linearLayout0, imageView1, textView2);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // Long form whose ConstraintLayout root at index 0 is cleared through the array. Unlike
          // item_quick_prompt_result, this case ends with setRootTag.
          case  LAYOUT_ITEMSELECTLANGUAGE: {
            if (!"layout/item_select_language_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_select_language is invalid. Received: "));
            }
            Object viewsWithIds = ItemSelectLanguageBindingImpl.sViewsWithIds;
            // Count 5 with indices 0 to 4. The ImageViews are passed as 4 then 2, between the
            // LinearLayout and the TextView.
            Object[] bindings = ViewDataBinding.K(view, 5, null, ItemSelectLanguageBindingImpl.sViewsWithIds);
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView2 = (ImageView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            ItemSelectLanguageBindingImpl binding = new ItemSelectLanguageBindingImpl(null, view, linearLayout1,
                imageView4, imageView2, textView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Long form with a MaterialCardView root at index 0, which also goes to the constructor,
          // and a view.setTag step instead of setRootTag.
          case  LAYOUT_ITEMSETTINGCHAT: {
            if (!"layout/item_setting_chat_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_setting_chat is invalid. Received: "));
            }
            Object viewsWithIds = ItemSettingChatBindingImpl.sViewsWithIds;
            // Count 3 with indices 0 to 2.
            Object[] bindings = ViewDataBinding.K(view, 3, null, ItemSettingChatBindingImpl.sViewsWithIds);
            LinearLayout linearLayout1 = (LinearLayout) bindings[1];
            MaterialCardView cardView0 = (MaterialCardView) bindings[0];
            TextView textView2 = (TextView) bindings[2];
            ItemSettingChatBindingImpl binding = new ItemSettingChatBindingImpl(null, view, linearLayout1,
                cardView0, textView2);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // Long form whose constructor takes only the TextView at index 2. The root at 0 is
          // tag-cleared through a ConstraintLayout cast.
          case  LAYOUT_ITEMTYPINGGUIDECHAT: {
            if (!"layout/item_typing_guide_chat_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for item_typing_guide_chat is invalid. Received: "));
            }
            Object viewsWithIds = ItemTypingGuideChatBindingImpl.sViewsWithIds;
            // Count 3 with indices 0 to 2.
            Object[] bindings = ViewDataBinding.K(view, 3, null, ItemTypingGuideChatBindingImpl.sViewsWithIds);
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView2 = (TextView) bindings[2];
            ItemTypingGuideChatBindingImpl binding = new ItemTypingGuideChatBindingImpl(null, view, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // The four shimmer placeholder layouts, numbers 56 to 59, take the short form.
          case  LAYOUT_LAYOUTSHIMMERLOADADSNATIVEBANNER: {
            if ("layout/layout_shimmer_load_ads_native_banner_0".equals(tag)) {
              return new LayoutShimmerLoadAdsNativeBannerBindingImpl(view);
            }
            throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for layout_shimmer_load_ads_native_banner is invalid. Received: "));
          }
          case  LAYOUT_LAYOUTSHIMMERLOADADSNATIVEFIX: {
            if ("layout/layout_shimmer_load_ads_native_fix_0".equals(tag)) {
              return new LayoutShimmerLoadAdsNativeFixBindingImpl(view);
            }
            throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for layout_shimmer_load_ads_native_fix is invalid. Received: "));
          }
          case  LAYOUT_LAYOUTSHIMMERLOADADSNATIVELARGE: {
            if ("layout/layout_shimmer_load_ads_native_large_0".equals(tag)) {
              return new LayoutShimmerLoadAdsNativeLargeBindingImpl(view);
            }
            throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for layout_shimmer_load_ads_native_large is invalid. Received: "));
          }
          case  LAYOUT_LAYOUTSHIMMERLOADADSNATIVESMALL: {
            if ("layout/layout_shimmer_load_ads_native_small_0".equals(tag)) {
              return new LayoutShimmerLoadAdsNativeSmallBindingImpl(view);
            }
            throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for layout_shimmer_load_ads_native_small is invalid. Received: "));
          }
          // Long form that hands only the FrameLayout root from index 0 to the constructor, then
          // stores the binding under the dataBinding key.
          case  LAYOUT_POPUPMENUGROUPCHAT: {
            if (!"layout/popup_menu_group_chat_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for popup_menu_group_chat is invalid. Received: "));
            }
            Object viewsWithIds = PopupMenuGroupChatBindingImpl.sViewsWithIds;
            // Count 8 with indices 0 to 7.
            Object[] bindings = ViewDataBinding.K(view, 8, null, PopupMenuGroupChatBindingImpl.sViewsWithIds);
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            ImageView imageView4 = (ImageView) bindings[4];
            MaterialCardView cardView1 = (MaterialCardView) bindings[1];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            FrameLayout frameLayout0 = (FrameLayout) bindings[0];
            TextView textView2 = (TextView) bindings[2];
            TextView textView3 = (TextView) bindings[3];
            PopupMenuGroupChatBindingImpl binding = new PopupMenuGroupChatBindingImpl(null, view, frameLayout0);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // Same shape as popup_menu_group_chat but with ten entries. Again only the FrameLayout
          // at index 0 reaches the constructor.
          case  LAYOUT_POPUPMENUPROMT: {
            if (!"layout/popup_menu_promt_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for popup_menu_promt is invalid. Received: "));
            }
            Object viewsWithIds = PopupMenuPromtBindingImpl.sViewsWithIds;
            // Count 10 with indices 0 to 9.
            Object[] bindings = ViewDataBinding.K(view, 10, null, PopupMenuPromtBindingImpl.sViewsWithIds);
            LinearLayout linearLayout7 = (LinearLayout) bindings[7];
            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            MaterialCardView cardView1 = (MaterialCardView) bindings[1];
            ImageView imageView2 = (ImageView) bindings[2];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            FrameLayout frameLayout0 = (FrameLayout) bindings[0];
            TextView textView3 = (TextView) bindings[3];
            TextView textView4 = (TextView) bindings[4];
            PopupMenuPromtBindingImpl binding = new PopupMenuPromtBindingImpl(null, view, frameLayout0);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // Long form made of five plain Views at indices 1 to 5 under a ConstraintLayout root.
          case  LAYOUT_SHIMERTOPLAYOUTRECYCLERNATIVE: {
            if (!"layout/shimer_top_layout_recycler_native_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for shimer_top_layout_recycler_native is invalid. Received: "));
            }
            Object viewsWithIds = ShimerTopLayoutRecyclerNativeBindingImpl.sViewsWithIds;
            // Count 6 with indices 0 to 5. The Views are passed as 5, 2, 1, 4, 3; since they share
            // one type, only this order keeps each on its field.
            Object[] bindings = ViewDataBinding.K(view, 6, null, ShimerTopLayoutRecyclerNativeBindingImpl.sViewsWithIds);
            View boundView5 = (View) bindings[5];
            View boundView2 = (View) bindings[2];
            View boundView1 = (View) bindings[1];
            View boundView4 = (View) bindings[4];
            View boundView3 = (View) bindings[3];
            ShimerTopLayoutRecyclerNativeBindingImpl binding = new ShimerTopLayoutRecyclerNativeBindingImpl(null, view,
                boundView5, boundView2, boundView1, boundView4, boundView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Long form with six plain Views and an inner ConstraintLayout at index 2.
          case  LAYOUT_SHIMMERONBOARDING: {
            if (!"layout/shimmer_onboarding_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for shimmer_onboarding is invalid. Received: "));
            }
            Object viewsWithIds = ShimmerOnboardingBindingImpl.sViewsWithIds;
            // Count 8 with indices 0 to 7. The Views go in as 6, 7, 5, 4, 3, 1, and the
            // ConstraintLayout at 2 is not among them.
            Object[] bindings = ViewDataBinding.K(view, 8, null, ShimmerOnboardingBindingImpl.sViewsWithIds);
            View boundView6 = (View) bindings[6];
            View boundView7 = (View) bindings[7];
            View boundView5 = (View) bindings[5];
            View boundView4 = (View) bindings[4];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            View boundView3 = (View) bindings[3];
            View boundView1 = (View) bindings[1];
            ShimmerOnboardingBindingImpl binding = new ShimmerOnboardingBindingImpl(null, view, boundView6,
                boundView7, boundView5, boundView4, boundView3, boundView1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Long form with three MaterialCardViews, at 3, 5 and 11, a MessageView at 1 and a
          // CircularProgressIndicator at 7.
          case  LAYOUT_USERCONTENTITEM: {
            if (!"layout/user_content_item_0".equals(tag)) {
              throw new IllegalArgumentException(StringFormatter.concat(tag, "The tag for user_content_item is invalid. Received: "));
            }
            Object viewsWithIds = UserContentItemBindingImpl.sViewsWithIds;
            // Count 12 with indices 0 to 11. The constructor starts with the cards at 11 and 5 and
            // ends with the TextView at 8.
            Object[] bindings = ViewDataBinding.K(view, 12, null, UserContentItemBindingImpl.sViewsWithIds);
            MaterialCardView cardView11 = (MaterialCardView) bindings[11];
            MaterialCardView cardView5 = (MaterialCardView) bindings[5];
            MessageView messageView1 = (MessageView) bindings[1];
            TextView textView9 = (TextView) bindings[9];
            ImageView imageView4 = (ImageView) bindings[4];
            ImageView imageView6 = (ImageView) bindings[6];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            HorizontalScrollView horizontalScrollView10 = (HorizontalScrollView) bindings[10];
            MaterialCardView cardView3 = (MaterialCardView) bindings[3];
            CircularProgressIndicator progressIndicator7 = (CircularProgressIndicator) bindings[7];
            TextView textView8 = (TextView) bindings[8];
            UserContentItemBindingImpl binding = new UserContentItemBindingImpl(null, view, cardView11, cardView5,
                imageView4, imageView6, constraintLayout2, horizontalScrollView10, cardView3, textView8);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // Reached for a block-1 number with no case, such as one between 65 and 100.
          default:
            return null;
        }
      }
    }
    // Reached when the lookup gave 0 for an unknown id, or when the block is 2 or higher.
    return null;
  }

  /**
   * Handles a layout spread over several root views. It validates the first view's tag and returns
   * null on every path that does not throw.
   */
  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if (views.length == 0) {
      return null;
    }
    // Both conditions must hold to throw: the layout id is in the table and the first view has no
    // tag. The tags of views after index 0 are not examined.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a tag string to an id through ViewIdLookup.layoutIds. 0 stands for both a null tag and a
   * tag with no entry.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returns before the lookup, so layoutIds is never queried with null.
    if (tag == null) {
      return 0;
    }
    // The stored value is cast to Integer. A key with no entry gives null, which the next line
    // turns into 0.
    Integer tmpVal = (Integer) ViewIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }
}
