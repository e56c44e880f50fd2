package cgc.cutenet.entity;

/*
 * ドメインという概念に対して、何らかの応答ができる
 * エンティティを表します。
 *
 */

public interface DomainsEntity {
}
