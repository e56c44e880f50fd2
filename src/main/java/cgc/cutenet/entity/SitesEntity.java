package cgc.cutenet.entity;

//
// [インタフェース]
// SitesEntity
//
// [機能]
// 修飾部位(site)集合を保持するエンティティが実装するインタフェース
//
public interface SitesEntity {
}
