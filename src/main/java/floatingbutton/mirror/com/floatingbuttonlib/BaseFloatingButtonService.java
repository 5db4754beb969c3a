package floatingbutton.mirror.com.floatingbuttonlib;

/**
 * Takes all its overlay behaviour from NonAccessBaseFloatingButtonService.
 */
public abstract class BaseFloatingButtonService extends NonAccessBaseFloatingButtonService {
}
