/*
 * Inflates the scan screen layout and looks up each view by id once. Screen code then reaches the
 * logo, renderer, header, prompt, close button, debug controls and overlay through typed fields
 * instead of repeated lookups.
 */
package com.jallelor.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import com.jallelor.sdk.R;
import com.jallelor.sdk.graphics.jallelor.OpenGLRenderer;
import com.jallelor.sdk.ui.views.HovalayView;
import com.jallelor.sdk.ui.views.ShimmeringImageView;

/**
 * The view binding of {@code res/layout/full_screen.xml}, written as the view binding generator would.
 */
public final class FullScreenBinding {

   /**
    * Holds the layout's root; the cast in inflate requires the XML root to be a FrameLayout.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull public final ImageView jallelorLogoImageView;
   @NonNull public final FrameLayout jallelorFullFrame;
   @NonNull public final OpenGLRenderer jallelorRendererView;
   @NonNull public final ShimmeringImageView jallelorJallelorLogoImageView;
   @NonNull public final ImageView jallelorCloseButtonImageView;
   @NonNull public final AppCompatTextView jallelorTitleTextView;
   @NonNull public final TextView jallelorPromptTextView;
   @NonNull public final AppCompatTextView jallelorTextViewDebug;
   @NonNull public final SwitchCompat jallelorDebugOverlaySwitch;
   @NonNull public final ImageView jallelorImageHistogramPreView;
   @NonNull public final HovalayView jallelorHovalView;
   @NonNull public final LinearLayout jallelorHeader;

   /**
    * Each id must exist under the root, because findViewById returns null for a missing id.
    */
   private FullScreenBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
      jallelorLogoImageView = rootView.findViewById(R.id.jallelor_logo_image_view);
      jallelorFullFrame = rootView.findViewById(R.id.jallelor_full_frame);
      jallelorRendererView = rootView.findViewById(R.id.jallelor_renderer_view);
      jallelorJallelorLogoImageView = rootView.findViewById(R.id.jallelor_jallelor_logo_image_view);
      jallelorCloseButtonImageView = rootView.findViewById(R.id.jallelor_close_button_image_view);
      jallelorTitleTextView = rootView.findViewById(R.id.jallelor_title_text_view);
      jallelorPromptTextView = rootView.findViewById(R.id.jallelor_prompt_text_view);
      jallelorTextViewDebug = rootView.findViewById(R.id.jallelor_text_view_debug);
      jallelorDebugOverlaySwitch = rootView.findViewById(R.id.jallelor_debug_overlay_switch);
      jallelorImageHistogramPreView = rootView.findViewById(R.id.jallelor_image_histogram_pre_view);
      jallelorHovalView = rootView.findViewById(R.id.jallelor_hoval_view);
      jallelorHeader = rootView.findViewById(R.id.jallelor_header);
   }

   /**
    * The caller must attach this root itself, for example with setContentView, because inflate
    * never attaches it.
    */
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * Takes no parent, so this layout cannot be inflated into an existing container here.
    */
   @NonNull
   public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the XML root's layout attributes do not become layout params, and
      // attachToRoot false leaves the view detached.
      return new FullScreenBinding((FrameLayout) inflater.inflate(R.layout.full_screen, null, false));
   }
}
