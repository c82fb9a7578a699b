#!/usr/bin/env python3
"""Mirrors src/main/java into the build's source copy, leaving out every file named in
left-out.txt (one path under src/main/java a line; '#' starts a comment). Unchanged files keep
their time stamps, so the compilers see only what changed.
Usage: filter-sources.py <left-out.txt> <src/main/java> <copy>"""
import filecmp, os, shutil, sys

listing, src, dst = sys.argv[1:4]
left_out = set()
for line in open(listing, encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path:
        left_out.add(path)
wanted = set()
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel not in left_out:
            wanted.add(rel)
missing = left_out - {os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs}
for rel in sorted(missing):
    print('left-out.txt names a file that is not there:', rel, file=sys.stderr)
for d, _, files in os.walk(dst):
    for f in files:
        p = os.path.join(d, f)
        if os.path.relpath(p, dst) not in wanted:
            os.remove(p)
for rel in wanted:
    s, t = os.path.join(src, rel), os.path.join(dst, rel)
    if not os.path.exists(t) or not filecmp.cmp(s, t, shallow=False):
        os.makedirs(os.path.dirname(t), exist_ok=True)
        shutil.copy2(s, t)
print(f'{len(wanted)} source files in the build, {len(left_out)} left out')
