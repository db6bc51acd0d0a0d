// Stand-in for the Obrinex SDK's BeMetrics integration: only named in Framework.init.
package com.obrinex.bemetrics;

import com.obrinex.rxbase.Wrapper;

public class BeMetrics extends Wrapper {
}
