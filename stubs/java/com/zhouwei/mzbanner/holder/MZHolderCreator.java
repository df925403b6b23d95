// Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner): gives a new holder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
