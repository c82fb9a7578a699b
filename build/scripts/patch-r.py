#!/usr/bin/env python3
"""android:lStar (API 31) is unknown to the API 29 framework that Debian's aapt links against, so
stage-res.py renames it to the app attr android_lStar. This puts the real framework id back into
every R.java: the ColorStateListItem styleable gets android.R.attr.lStar, sorted as aapt sorts,
and the index constants follow. Usage: patch-r.py <generated R root>"""
import os, re, sys

LSTAR = 16844359  # android.R.attr.lStar
for d, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f != 'R.java':
            continue
        path = os.path.join(d, f)
        text = open(path, encoding='utf-8').read()
        m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', text)
        if not m or 'ColorStateListItem_android_lStar' not in text:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        idx = {name: int(i) for name, i in re.findall(r'public static (?:final )?int ColorStateListItem_(\w+) ?= ?(\d+);', text)}
        old = list(ids)
        ids[idx['android_lStar']] = LSTAR
        new = sorted(ids)
        text = text.replace(m.group(0), 'public static final int[] ColorStateListItem = {\n            '
                            + ', '.join('0x%08x' % i for i in new) + '\n        };')
        for name, i in idx.items():
            value = LSTAR if name == 'android_lStar' else old[i]
            text = re.sub(r'(public static (?:final )?int ColorStateListItem_%s ?= ?)\d+;' % name,
                          lambda mm: mm.group(1) + str(new.index(value)) + ';', text)
        open(path, 'w', encoding='utf-8').write(text)
