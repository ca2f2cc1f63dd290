package biblia.mulher.que.ora.tornanjizre;

import biblia.mulher.que.ora.BaseActivity;

/**
 * A screen that the toolbar opens; nothing in the app says more of it.
 */
public class EndurInjust extends BaseActivity {
}
