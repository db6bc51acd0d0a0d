// Stand-in for the Obrinex SDK's Wrapper: the base type of the integrations handed to
// Framework.init.
package com.obrinex.rxbase;

public abstract class Wrapper {
}
