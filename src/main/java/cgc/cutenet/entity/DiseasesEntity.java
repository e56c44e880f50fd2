package cgc.cutenet.entity;

/*
 * 疾患という現象に対して反応することのできる
 * 物体を表すエンティティです。
 *
 */

public interface DiseasesEntity {
}
