// Stand-in for the Obrinex SDK's AppGalleryUpdateManager integration: only named in
// Framework.init.
package com.obrinex.appgalleryupdatehandler;

import com.obrinex.rxbase.Wrapper;

public class AppGalleryUpdateManager extends Wrapper {
}
