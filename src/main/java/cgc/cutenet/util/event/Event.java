package cgc.cutenet.util.event;

/**
 * イベント。
 * イベントの属性を持つことは可能だが、属性を得る方法は提供しない。
 */
public abstract class Event{
}
