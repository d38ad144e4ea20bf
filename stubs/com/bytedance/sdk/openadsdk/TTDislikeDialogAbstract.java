// Stand-in for the open ad SDK's custom dislike dialog base type.
package com.bytedance.sdk.openadsdk;

public abstract class TTDislikeDialogAbstract {
}
