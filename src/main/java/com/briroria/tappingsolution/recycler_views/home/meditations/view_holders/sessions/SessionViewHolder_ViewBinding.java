/*
 * Connects the six view fields of a SessionViewHolder to children of the item layout through
 * ButterKnife's Utils, and unbind nulls them again. The binding is built once per holder, and
 * unbind may be called at most once.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.sessions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SessionViewHolder_ViewBinding implements Unbinder { private SessionViewHolder target;

  public SessionViewHolder_ViewBinding(SessionViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.itemStatusTitle = Utils.findRequiredViewAsType(source, R.id.itemStatusTitle, "field 'itemStatusTitle'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    target.freeLabel = Utils.findRequiredViewAsType(source, R.id.freeLabel, "field 'freeLabel'", FrameLayout.class);
    // The only optional lookup: it leaves newBadge null when the layout has no such id, which is
    // why the holder guards its badge updates.
    target.newBadge = Utils.findOptionalViewAsType(source, R.id.newBadge, "field 'newBadge'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SessionViewHolder target = this.target;
    // A second unbind throws; clearing target first makes every later call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemStatusTitle = null;
    target.itemImage = null;
    target.gradientView = null;
    target.freeLabel = null;
    target.newBadge = null;
  }
}
