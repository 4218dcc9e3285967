// Stand-in for the ConvenientBanner library: makes one page holder per banner item.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
