// Stand-in for the ad SDK's internal future type (u7.b_2); not the real SDK.
package u7;

import java.util.concurrent.CompletableFuture;

public class b_2 extends CompletableFuture<Object> {
}
