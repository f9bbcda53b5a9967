package com.mivorio.dev455392.app451493;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one launcher grid row.
 */
final class BaseHolder {
    TextView title;
    TextView subtitle;
    ImageView thumbnail;
}
